/*
 * Shows one vehicle's active PIDs in a list and opens a chart for the one tapped. onCreate injects
 * dependencies, then init reads the vehicle id and wires observers, and only then are the PIDs
 * fetched. The fetched response is filtered and posted to viewModel.pidList, whose observer
 * creates or refreshes the adapter through setAdapter. A 401 response ends the activity and opens
 * login.
 */
package com.zalvovel.vehicleapp.ui.measurement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityNewMeasurementBinding
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.ui.chart.ChartActivity
import com.zalvovel.vehicleapp.ui.login.LoginActivity
import com.zalvovel.vehicleapp.ui.measurement.view.NewMeasurementAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

class NewMeasurementActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<NewMeasurementViewModel>
    private lateinit var viewModel: NewMeasurementViewModel
    private lateinit var binding: ActivityNewMeasurementBinding
    var adapter: NewMeasurementAdapter? = null
    val periodDuration = 240
    private var vehicleId = 0

    companion object {
        const val VEHICLE_ID: String = "vehicle_id"
        fun getIntent(context: Context, vehicleId: Int): Intent {
            return Intent(context, NewMeasurementActivity::class.java).apply {
                putExtra(VEHICLE_ID, vehicleId)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewMeasurementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must run before init, because init builds the view model from
        // viewModelFactory.
        MyApplication.component.inject(this)

        init()
        // vehicleId is only set inside init, so calling this earlier would request vehicle 0.
        getVehiclePids(vehicleId)
    }

    private fun init() {

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(NewMeasurementViewModel::class.java)
        // A missing extra falls back to 0.
        vehicleId = intent.getIntExtra(VEHICLE_ID, 0)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        viewModel.pidList.observe(this) { setAdapter(it) }
        // loading state is observed but not shown
        viewModel.loadingState.observe(this) { }
    }

    private fun getVehiclePids(vehicleId: Int) {
        autoDispose(
            viewModel.getVehiclePids(vehicleId).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewModel.loadingState.postValue(true) }
                .doAfterTerminate { viewModel.loadingState.postValue(false) }
                .subscribeWithErrorPars({
                    // Non-successful codes other than 401 are silently ignored.
                    if (it.isSuccessful) {
                        val response = it.body()
                        val list =
                            response?.data?.filter { pid -> pid.is_active }?.toMutableList()
                        viewModel.pidList.postValue(list)
                    } else if (it.code() == 401) {
                        showToast(this,"session expire")
                        finish()
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                }, { error -> // error parsing
                    when (error) {
                        is ErrorResult.ErrorMessage -> showToast(
                            this,
                            error.errorMessage
                        )
                        is ErrorResult.ErrorThrowable -> Timber.e(error.throwable)
                    }
                })
        )
    }

    private fun setAdapter(list: MutableList<Pid>? = null) {

        // The adapter is built on the first emission only and reused for later lists, so the click
        // handler and RecyclerView binding happen once.
        if (adapter == null) {
            adapter = NewMeasurementAdapter(this, binding.txtEmptyView)
            adapter?.onActionClick = { pos ->
                viewModel.pidList.value?.getOrNull(pos)?.let {
                    startActivity(ChartActivity.getIntent(this, vehicleId, it))

                }
            }
            binding.recyclerView.adapter = adapter
        }

        // Null or empty input becomes a fresh empty ArrayList, so the adapter is never given null.
        if (list.isNullOrEmpty())
            adapter?.list = ArrayList()
        else adapter?.list = list

        // Redraws the whole list rather than individual changed rows.
        adapter?.notifyDataSetChanged()
    }

}
