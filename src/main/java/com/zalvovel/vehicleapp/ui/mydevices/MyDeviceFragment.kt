/*
 * Shows the user's devices in a list and lets them rename or delete one, with each change sent to
 * the server through the view model. Injection happens in onCreate. onViewCreated then builds the
 * view model, links a progress dialog to its loading flag and the adapter to its device list, and
 * requests the list. Each request sets the loading flag to true on subscribe and back to false
 * once it ends. A successful fetch fills the list LiveData, while a successful edit or delete
 * fetches the list again. Errors become a toast or a log entry.
 */
package com.zalvovel.vehicleapp.ui.mydevices

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentMyDeviceBinding
import com.zalvovel.vehicleapp.helper.getDeviceWidth
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.showActionDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.DeviceModel
import com.zalvovel.vehicleapp.models.ErrorResult
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class MyDeviceFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<MyDeviceViewModel>
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    var _binding: FragmentMyDeviceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * The progress dialog made in init, shown and hidden only by the loadingState observer.
     */
    private lateinit var dialog: Dialog
    private lateinit var viewModel: MyDeviceViewModel
    var adapter: MyDeviceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before init, because init reads viewModelFactory and onCreate always runs
        // before onViewCreated.
        MyApplication.component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentMyDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // init must come first: the request uses viewModel, and the observers must already be
        // attached to receive its result.
        getDeviceListApi()
    }

    fun init() {
        viewModel =
            ViewModelProvider(this, viewModelFactory)[MyDeviceViewModel::class.java]
        dialog = getProgressDialog()
        // Tied to viewLifecycleOwner, so the dialog and adapter stop getting updates once the view
        // is destroyed.
        viewModel.loadingState.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isLoading: Boolean) {
                if (isLoading) {
                    dialog.show()
                } else {
                    dialog.dismiss()
                }
            }
        })

        viewModel.list.observe(viewLifecycleOwner, object : Observer<List<DeviceModel>> {
            override fun onChanged(deviceList: List<DeviceModel>?) {
                setAdapter(deviceList)
            }
        })
        // Attaches the adapter with an empty list right away, before any server data arrives.
        setAdapter(null)
    }

    private fun setAdapter(listData: List<DeviceModel>? = null) {
        // The adapter and its click handlers are created once per view; later calls only replace its
        // list.
        if (adapter == null) {

            adapter =
                MyDeviceAdapter(requireActivity(), binding.txtEmptyView)

            // The row position indexes the view model's current list, not a copy. If that list is
            // null, the id falls back to 0 and the name to null.
            adapter?.onActionClickEdit = { position ->
                val id = viewModel.list.value?.get(position)?.device_id ?: 0
                showDeviceUpdateDialog(id, viewModel.list.value?.get(position)?.device_name)
            }
            adapter?.onActionClickDelete = { position ->
                val id = viewModel.list.value?.get(position)?.device_id ?: 0
                requireActivity().showActionDialog(getString(R.string.delete_device),
                    getString(R.string.delete_devic_warning),
                    { di, _ ->
                        deleteDevice(id)
                        di.dismiss()
                    },
                    { di, _ ->
                        di.dismiss()
                    })
            }
            binding.recyclerView.adapter = adapter
        }
        // A null list and an empty list both become a new empty ArrayList, so the adapter never
        // holds null.
        if (listData.isNullOrEmpty()) {
            adapter?.list = ArrayList()
        } else {
            adapter?.list = listData
        }
        // Redraws every row, because the whole list may have been replaced.
        adapter?.notifyDataSetChanged()
    }

    private fun getDeviceListApi() {

        // When offline, only a toast is shown. The loading flag is not touched, so the progress
        // dialog stays hidden.
        if (isNetworkAvailable()) {
            autoDispose(subscribeWithErrorPars(viewModel.getDeviceList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewModel.loadingState.postValue(true) }
                .doAfterTerminate { viewModel.loadingState.postValue(false) }, {
                // postValue delivers the list on the main thread to the list observer, which
                // passes it to setAdapter.
                viewModel.list.postValue(it.data)
            },
                { error ->
                    when (error) {
                        is ErrorResult.ErrorMessage -> {
                            // A server message is shown to the user, while a throwable is only
                            // written to the log.
                            showToast(error.errorMessage)
                        }

                        is ErrorResult.ErrorThrowable -> {
                            Timber.e(error.throwable)
                        }
                    }
                }))
        } else {
            showToast(getString(R.string.internet_error))
        }

    }

    /**
     * Unlike getDeviceListApi, this sends the request without checking the network first.
     */
    private fun updateDeviceApi(deviceId: Int, deviceName: String) {
        autoDispose(subscribeWithErrorPars(viewModel.editDevice(deviceId, deviceName)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.loadingState.postValue(true) }
            .doAfterTerminate { viewModel.loadingState.postValue(false) }, {
            // The list is loaded again, so the row shows the new name.
            Timber.e(it.toString())
            getDeviceListApi()
        },
            { error ->
                when (error) {
                    is ErrorResult.ErrorMessage -> {
                        showToast(error.errorMessage)
                    }

                    is ErrorResult.ErrorThrowable -> {
                        Timber.e(error.throwable)
                    }
                }
            }))
    }

    fun deleteDevice(deviceId: Int) {

        autoDispose(subscribeWithErrorPars(
            viewModel.deleteDevice(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewModel.loadingState.postValue(true) }
                .doAfterTerminate { viewModel.loadingState.postValue(false) }, {
                Timber.e(it.toString())
                // Fetches the list again so the deleted row disappears.
                getDeviceListApi()
            },
            { error ->
                when (error) {
                    is ErrorResult.ErrorMessage -> {
                        showToast(error.errorMessage)
                    }

                    is ErrorResult.ErrorThrowable -> {
                        Timber.e(error.throwable)
                    }
                }
            })
        )
    }

    /**
     * Builds a new dialog on every call. Nothing keeps a reference to it after it is dismissed.
     */
    private fun showDeviceUpdateDialog(deviceId: Int = 0, deviceName: String? = null) {
        val alertDialog = Dialog(requireContext())
        alertDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setContentView(R.layout.layout_dialog_device_update)
        // Width is 85% of the device width. For example, 1080 px gives (1080 * 0.85).toInt() = 918
        // px, and the height fits the content.
        alertDialog.window?.setLayout(
            (getDeviceWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val btnSubmit = alertDialog.findViewById<Button>(R.id.btnSubmit) as Button
        val editDeviceName = alertDialog.findViewById<AppCompatEditText>(R.id.editDeviceName) as AppCompatEditText
        // A null or empty name leaves the field blank.
        if (!deviceName.isNullOrEmpty()) {
            editDeviceName.setText(deviceName)
        }

        btnSubmit.throttleClick {
            // Only an empty field is refused; whitespace still passes. For example, "  " has
            // length 2 and is sent as the new name.
            if (editDeviceName.text.toString().length > 0) {
                updateDeviceApi(deviceId, editDeviceName.text.toString())
                // The dialog closes as soon as the request starts. The outcome shows up through
                // the progress dialog, a toast, or the reloaded list.
                alertDialog.dismiss()
            } else {
                // Shows an inline error and keeps the dialog open so the user can try again.
                editDeviceName.error = "required"
            }
        }
        alertDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the next view gets a new adapter bound to its own empty view and RecyclerView.
        adapter = null
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MyDeviceFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
