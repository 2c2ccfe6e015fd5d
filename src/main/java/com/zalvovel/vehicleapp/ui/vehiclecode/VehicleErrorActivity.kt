/*
 * Shows a vehicle's error codes in a list by fetching them through the view model once, when the
 * screen is created. `onCreate` must inject first, then call `init`, then request the list. `init`
 * sets `viewModel` and `vehicleId`, which the request needs. The view model's loading state shows
 * or hides a progress dialog. Response data goes into the adapter, and failures become a toast or
 * a log entry. Without a network connection no request is made and only a toast appears.
 */
package com.zalvovel.vehicleapp.ui.vehiclecode

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityVehicleErrorBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.VehicleErrorModel
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

class VehicleErrorActivity : BaseActivity() {

    lateinit var binding: ActivityVehicleErrorBinding
    private lateinit var viewModel: VehicleErrorCodeViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<VehicleErrorCodeViewModel>

    var adapter: VehicleErrorAdapter? = null
    private var vehicleId: Int = 0
    private lateinit var dialog : Dialog


    companion object {
        /**
         * The extra key must match the one read in `init`, and a missing id is read there as 0.
         */
        fun getIntent(context: Context, vehicleId: Int?): Intent {
            val intent = Intent(context, VehicleErrorActivity::class.java)
            intent.putExtra("vehicleId", vehicleId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before `init`, which uses the `lateinit` `viewModelFactory`.
        MyApplication.component.inject(this)
        binding = ActivityVehicleErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        // Uses the id read in `init`; before that call, `vehicleId` is still 0.
        getErrorCodeList(vehicleId)
    }


    fun init() {
        viewModel =
            ViewModelProvider(this, viewModelFactory)[VehicleErrorCodeViewModel::class.java]
        dialog = getProgressDialog(this)
        vehicleId = intent.getIntExtra("vehicleId", 0)
        // Observed with this activity as owner: `true` shows the dialog and `false` dismisses it.
        viewModel.loadingState.observe(this, {
            if (it) dialog.show() else dialog.dismiss()
        })
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        setAdapter()
    }

    /**
     * Creates and attaches the adapter on the first call, then replaces its list on every call. A
     * null or empty argument becomes a fresh empty list. Since assigning `list` turns on the
     * adapter's empty view, the call from `init` with no argument makes the empty view show until
     * data arrives.
     */
    private fun setAdapter(list: MutableList<VehicleErrorModel>? = null) {
        if (adapter == null) {
            adapter = VehicleErrorAdapter(this, binding.txtEmptyView).apply {
                onActionClick = {
                }
            }
            binding.recyclerView.adapter = adapter
        }
        adapter?.run {
            if (list == null || list.isEmpty())
                this.list = mutableListOf()
            else this.list = list
            notifyDataSetChanged()
        }
    }

    private fun getErrorCodeList(vehicle: Int) {
        if (isNetworkAvailable(this)) {
            // `observeOn` the main thread makes the success and error handlers below, which touch
            // views, run on the UI thread.
            val single =
                viewModel.getErrorCodeList(vehicle)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                    }
                    .doAfterTerminate {

                    }
            autoDispose(
                single.subscribeWithErrorPars({ response ->
                    setAdapter(response.data?.toMutableList())
                }, {
                    // A server message is shown to the user, while a throwable is only logged.
                    when (it) {
                        is ErrorResult.ErrorMessage -> {
                            showToast(this, it.errorMessage)
                        }
                        is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
                    }
                }
                ))
        } else showToast(this, getString(R.string.internet_error))
    }
}
