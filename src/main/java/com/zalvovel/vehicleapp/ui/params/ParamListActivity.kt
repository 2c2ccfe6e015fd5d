/*
 * Shows the parameters a vehicle supports as a checkable list and saves the checked ones for that
 * vehicle. onCreate reads the vehicle id from the launch intent. It then requests that vehicle's
 * parameters and posts the supported ones, pre-checked from their active flag, to the view model's
 * pidList. Observing pidList refills the adapter, so row taps and the select-all box edit list
 * items in place and repost the same list. Save sends the checked pid numbers and leaves the
 * screen on success, while loadingState shows the progress dialog during each request.
 */
package com.zalvovel.vehicleapp.ui.params

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityParamListBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.ui.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class ParamListActivity : BaseActivity() {

    lateinit var binding: ActivityParamListBinding
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ParamViewModel>
    private lateinit var viewModel: ParamViewModel
    /**
     * Built on the first setAdapter call and reused after that; later updates only replace its
     * list.
     */
    var adapter: ParameterAdapter? = null
    private lateinit var dialog: Dialog
    /**
     * Set from the "vehicleId" extra in init; stays 0 when the extra is absent.
     */
    var vehicleId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.component.inject(this)
        binding = ActivityParamListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // init must run first, because it creates viewModel and sets vehicleId, and the request
        // below needs both.
        init()
        getVehiclePids(vehicleId)
        // Shows an empty list until the request's result reaches the pidList observer, which calls
        // setAdapter again with the data.
        setAdapter()
    }

    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ParamViewModel::class.java)
        dialog = getProgressDialog()

        vehicleId = intent.getIntExtra("vehicleId", 0)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        viewModel.pidList.observe(this) {
            setAdapter(it)
        }

        binding.chkboxAll.throttleClick {
            viewModel.pidList.value?.forEach {
                it.is_selected = binding.chkboxAll.isChecked
            }
            // Reposting the same list object makes the pidList observer run again, so the rows
            // redraw with the new checked state.
            viewModel.pidList.postValue(viewModel.pidList.value)
        }

        binding.btnSave.throttleClick {
            val pids = ArrayList<Int>()
            viewModel.pidList.value?.filter { it.is_selected }?.forEach {
                // An item whose pid is null is sent as 0.
                pids.add(it.pid ?: 0)
            }
            savePidsForVehicle(vehicleId, pids)
        }
        // Each request posts true when subscribed and false after it ends, so the dialog stays up
        // for the whole call.
        viewModel.loadingState.observe(this) {
            if (it) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
    }

    private fun setAdapter(list: List<Pid>? = null) {
        if (adapter == null) {
            adapter = ParameterAdapter(this, binding.txtEmptyView)
            // Writes the row's checked state into the item at that position in pidList's current
            // value, then reposts the list so observers refresh.
            adapter?.onActionClick = { position, isChecked ->
                viewModel.pidList.value?.get(position)?.is_selected = isChecked
                viewModel.pidList.postValue(viewModel.pidList.value)
            }
            binding.recyclerView.adapter = adapter
        }
        // A null or empty list becomes a fresh empty list, so the adapter never holds null.
        if (list.isNullOrEmpty()) {
            adapter?.list = ArrayList()
        } else {
            adapter?.list = list
        }
        adapter?.notifyDataSetChanged()
    }

    private fun getAllPids() {
        viewModel.getAllPids().observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.loadingState.postValue(true) }
            .doAfterTerminate { viewModel.loadingState.postValue(false) }
            .subscribeWithErrorPars({
                viewModel.pidList.postValue(it.data)
                Timber.e("selected size ${it.data?.size}")
            },{
                when (it) {
                    is ErrorResult.ErrorMessage -> {
                        showToast(this, it.errorMessage)
                    }
                    is ErrorResult.ErrorThrowable -> {
                        Timber.e(it.throwable)
                    }
                }
            }).autoDispose()
    }

    private fun savePidsForVehicle(vehicle: Int, pids: List<Int>) {
        viewModel.savePidsForVehicle(vehicle, pids).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.loadingState.postValue(true) }
            .doAfterTerminate { viewModel.loadingState.postValue(false) }
            .subscribeWithErrorPars({
                showToast(this, it.message?:"")
                // Closes the screen once the server accepts the selection.
                onBackPressed()
            },{
                when (it) {
                    is ErrorResult.ErrorMessage -> {
                        showToast(this, it.errorMessage)
                    }
                    is ErrorResult.ErrorThrowable -> {
                        Timber.e(it.throwable)
                    }
                }
            }).autoDispose()
    }

    private fun getVehiclePids(vehicle: Int) {
        viewModel.getVehiclePids(vehicle).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.loadingState.postValue(true) }
            .doAfterTerminate { viewModel.loadingState.postValue(false) }
            .subscribeWithErrorPars({
                // A failed response with any code other than 401 is dropped without a message.
                if (it.isSuccessful) {
                    // Unsupported entries are dropped, and each remaining entry starts checked
                    // only if it is active on the vehicle.
                    val list = it.body()?.data?.filter { it.is_supported }?.toMutableList()
                    list?.forEach { it.is_selected = it.is_active }
                    if (list != null && list.size > 1) {
                        // sortByDescending is stable, so checked items move to the top and each
                        // group keeps the server's order, for example [A off, B on, C off] becomes
                        // [B, A, C].
                        list.sortByDescending { it.is_selected }
                    }
                    // A missing body posts null, which setAdapter shows as an empty list.
                    viewModel.pidList.postValue(list)
                } else {
                    // Session expired: send the user back to login with a fresh task
                    if(it.code() == 401){
                        showToast(this,"session expire")
                        finish()
                        startActivity(Intent(this,LoginActivity::class.java).also {
                            // Clearing the task removes this screen and every screen beneath it,
                            // so Back cannot return here after login.
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        })
                    }
                }
            }, {
                when (it) {
                    is ErrorResult.ErrorMessage -> {
                        showToast(this, it.errorMessage)
                    }
                    is ErrorResult.ErrorThrowable -> {
                        Timber.e(it.throwable)
                    }
                }
            }).autoDispose()
    }

    companion object{
        fun getIntent(context: Context,vehicleId: Int): Intent {
            return Intent(context, ParamListActivity::class.java).also {
                // The key matches the one init reads back into vehicleId.
                it.putExtra("vehicleId", vehicleId)
            }
        }
    }
}
