/*
 * Shows the user's vehicles in a list and routes each row's actions to other screens or to a
 * delete request. onViewCreated runs init, which builds the VehicleViewModel, the progress dialog
 * and the LiveData observers. It then runs getVehicleListApi, whose result is posted to
 * vehicleList. The vehicleList observer passes each emission to setAdapter, so the load and the
 * delete both refresh the list by posting a new value. loadingState is shared by both requests and
 * drives the progress dialog. init must run before any request, because viewModel and dialog are
 * lateinit.
 */
package com.zalvovel.vehicleapp.ui.vehicle

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentManageVehicleBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.openActivity
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.VehicleModel
import com.zalvovel.vehicleapp.ui.fuel.FuelActivity
import com.zalvovel.vehicleapp.ui.login.LoginActivity
import com.zalvovel.vehicleapp.ui.measurement.NewMeasurementActivity
import com.zalvovel.vehicleapp.ui.params.ParamListActivity
import com.zalvovel.vehicleapp.ui.vehiclecode.VehicleErrorActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

class ManageVehicleFragment : BaseFragment() {

    /**
     * Registered in onCreate, because activity-result launchers must be registered before the
     * fragment is started.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Filled by MyApplication.component.inject in onCreate, before init reads it to build the view
     * model.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<VehicleViewModel>

    private lateinit var viewModel: VehicleViewModel
    private var _binding: FragmentManageVehicleBinding? = null
    /**
     * Non-null view of _binding: throws if read before onCreateView assigns it or after onDestroy
     * clears it.
     */
    private val binding: FragmentManageVehicleBinding get() = _binding!!

    private lateinit var dialog: Dialog
    /**
     * Stays null until the first setAdapter call creates the adapter for the current RecyclerView.
     */
    private var adapter: VehicleAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.component.inject(this)
        arguments?.let {

        }
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    Activity.RESULT_OK -> {}
                    Activity.RESULT_CANCELED -> {}
                }
            }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentManageVehicleBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init comes first so that the observers and the progress dialog exist before the request
        // posts loadingState or vehicleList.
        init()
        getVehicleListApi()
    }

    private fun init() {
        // Scoped to this fragment, so the list survives as long as the fragment's ViewModelStore
        // does.
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleViewModel::class.java)
        dialog = this.getProgressDialog()
        // The default id of 0 makes openAddEditVehicleActivity open the add screen rather than the
        // edit screen.
        binding.fabAdd.throttleClick {
            openAddEditVehicleActivity()
        }
        viewModel.apply {
            loadingState.observe(viewLifecycleOwner, {
                if (it) dialog.show() else dialog.dismiss()
            })

            // Fires for the initial load and again after each successful delete reposts the
            // trimmed list.
            vehicleList.observe(viewLifecycleOwner, {
                setAdapter(it)
            })
        }
    }

    private fun getVehicleListApi() {
        // Without a network, only a toast appears; no request is made and the shown list is left
        // as it is.
        if (isNetworkAvailable()) {
            // The request runs on the io scheduler and delivers on the main thread; the loading
            // flag goes true on subscribe and false after either success or error.
            val vehicleListObservable = viewModel.getVehicleList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewModel.loadingState.postValue(true) }
                .doAfterTerminate { viewModel.loadingState.postValue(false) }
            autoDispose(vehicleListObservable.subscribeWithErrorPars({
                // it.data may be null, which setAdapter turns into an empty list.
                viewModel.vehicleList.postValue(it.data)
            }, {
                when (it) {
                    is ErrorResult.ErrorMessage -> {
                        Timber.e(it.errorMessage)
                    }
                    is ErrorResult.ErrorThrowable -> {
                        Timber.e(it.throwable)
                        // An expired session sends the user back to the login screen
                        if (it.throwable is HttpException && it.throwable.code() == 401)
                            // Only an HttpException with status 401 reaches the login screen;
                            // every other failure is only logged.
                            requireActivity().openActivity<LoginActivity> { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK }
                    }
                }
            }))
        } else {
            showToast(getString(R.string.internet_error))
        }
    }

    private fun setAdapter(list: List<VehicleModel>? = null) {
        // The adapter is built once for each view, with its empty view; later updates only swap its
        // list.
        if (binding.recyclerView.adapter == null) {
            adapter =
                VehicleAdapter(requireActivity(), binding.txtEmptyView).apply {
                    // The callbacks get a row position and look up the id in the current LiveData
                    // list; for example, position 5 in a 3-item list gives getOrNull null, so the
                    // id becomes 0 and the add screen opens instead of the edit screen.
                    onEditClick = {
                        val id = viewModel.vehicleList.value?.getOrNull(it)?.id ?: 0
                        openAddEditVehicleActivity(id)
                    }
                    onDeleteClick = {
                        deleteVehicleApi(viewModel.vehicleList.value?.getOrNull(it)?.id ?: 0)
                    }
                    onFuelClick = {
                        startActivity(FuelActivity.getIntent(requireContext(), viewModel.vehicleList.value?.getOrNull(it)?.id ?: 0))
                    }
                    // Unlike the other callbacks, this one passes a missing id on as null rather
                    // than 0.
                    onErrorClick = {
                        val id = viewModel.vehicleList.value?.getOrNull(it)?.id
                        startActivity(VehicleErrorActivity.getIntent(requireContext(), id))
                    }
                    onMeasurementClick = {
                        val id = viewModel.vehicleList.value?.getOrNull(it)?.id ?: 0
                        startActivity(NewMeasurementActivity.getIntent(requireContext(), id))
                    }
                    onSpidClick = {
                        val id = viewModel.vehicleList.value?.getOrNull(it)?.id ?: 0
                        startActivity(ParamListActivity.getIntent(requireContext(), id))
                    }
                }
            binding.recyclerView.adapter = adapter
        }
        // A null or empty list becomes a fresh empty list; otherwise the adapter gets its own
        // mutable copy.
        if (list.isNullOrEmpty())
            adapter?.list = ArrayList()
        else
            adapter?.list = list.toMutableList()

        // Every call redraws the whole list, since no item-level change is computed.
        adapter?.notifyDataSetChanged()
    }

    internal fun deleteVehicleApi(vehicleId: Int) {
        val deleteVehicleObservable = viewModel.deleteVehicle(vehicleId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.loadingState.postValue(true) }
            .doAfterTerminate { viewModel.loadingState.postValue(false) }
        // On success, the server message is shown, every vehicle with a matching id is removed
        // from the current list, and the list is reposted so the observer redraws the rows.
        autoDispose(deleteVehicleObservable.subscribeWithErrorPars({
            showToast(it.message)
            val tmpList = viewModel.vehicleList.value as MutableList<VehicleModel>?
            tmpList?.removeAll { i -> i.id == vehicleId }
            viewModel.vehicleList.postValue(tmpList)
        }, {
            // Server error messages are shown to the user, while thrown errors are only logged.
            when (it) {
                is ErrorResult.ErrorMessage -> {
                    showToast(it.errorMessage)
                }
                is ErrorResult.ErrorThrowable -> {
                    Timber.e(it.throwable)
                }
            }
        }))
    }


    private fun openAddEditVehicleActivity(vehicleId: Int = 0) {
        // An id of 0 means a new vehicle, so the intent carries no vehicle id.
        val intent = if (vehicleId == 0)
            AddVehicleActivity.getIntent(requireActivity())
        else
            AddVehicleActivity.getIntent(requireActivity(), vehicleId)
        activityLauncher.launch(intent) {
            // Only result code 20 reloads the list from the server; any other result leaves the
            // list unchanged.
            if (it.resultCode == 20) {
                getVehicleListApi()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Drops the binding so that the fragment no longer holds the inflated views.
        _binding = null
    }


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManageVehicleFragment().apply {
                // Attaches an empty argument bundle.
                arguments = Bundle()
            }
    }

}
