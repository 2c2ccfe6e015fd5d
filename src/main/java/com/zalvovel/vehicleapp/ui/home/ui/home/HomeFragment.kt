/*
 * Lists nearby BLE devices from HomeViewModel's scan in a HomeAdapter and starts a scan as soon as
 * the view exists. A state stream from the same model drives toasts and the progress bar. Tapping
 * a row connects to a bonded device or asks an unbonded one to bond. All subscriptions go through
 * autoDispose and are cleared in onDestroyView, before the binding is dropped.
 */
package com.zalvovel.vehicleapp.ui.home.ui.home

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.github.ivbaranov.rxbluetooth.RxBluetooth
import com.polidea.rxandroidble2.RxBleDevice
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentHomeBinding
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeAndObserveOnMainThread
import javax.inject.Inject

class HomeFragment : BaseFragment() {
    private var rxBluetooth: RxBluetooth? = null
    var _binding: FragmentHomeBinding? = null

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<HomeViewModel>

    /**
     * Valid only from onCreateView until onDestroyView. Any other access throws.
     */
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel
    private var adapter: HomeAdapter? = null

    private var rxBleDevice: RxBleDevice? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because init reads the lateinit viewModelFactory.
        MyApplication.component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must come first: scanDevices uses homeViewModel and the adapter it creates.
        init()
        scanDevices()
    }

    private fun init() {
        // Scoped to the activity, so the model and its scan outlive this fragment's view and are
        // shared with other fragments of the same activity.
        homeViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(
            HomeViewModel::class.java
        )
        setAdapter()
        // Only error, loading and success states are handled; any other state is ignored.
        autoDispose(homeViewModel.homePageStates.subscribeAndObserveOnMainThread {
            if (it is HomePageState.ErrorMessage) {
                showToast(it.errorMessage)
            } else if (it is HomePageState.LoadingState) {
                binding.progressBar.visibility = if (it.isLoading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else if (it is HomePageState.SuccessMessage) {
                showToast(it.successMessage)
            }
        })
    }

    private fun scanDevices() {
        // Hides the progress bar when the stream completes or fails, not only when a list arrives.
        autoDispose(homeViewModel.scanDevices.doOnTerminate {
            binding.progressBar.visibility = View.GONE
        }.subscribeAndObserveOnMainThread { list ->
            binding.progressBar.visibility = View.GONE
            // An empty result is ignored, so the last non-empty list stays on screen.
            if (list.isNotEmpty()) {
                adapter?.list = list.toMutableList()
                adapter?.notifyDataSetChanged()
            }
        })
        // Started after the subscription above is in place.
        homeViewModel.startScanBleDevices()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the next view gets a new adapter bound to its own empty-view and
        // RecyclerView; the next view subscribes again.
        adapter = null
        // Disposes subscriptions whose callbacks use binding, so they cannot run against the view
        // that is going away.
        compositeDisposable.clear()
        // From here until the next onCreateView, binding throws.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setAdapter(list: List<RxBleDevice>? = null) {
        if (adapter == null) {
            adapter = HomeAdapter(requireActivity(), binding.txtEmptyView)
            // This handler only starts bonding for an unbonded device. A connection is made on a
            // later tap, once the bond state is BOND_BONDED.
            adapter?.onActionClick = { _, device ->
                rxBleDevice = device
                if (device.bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED) {
                    homeViewModel.establishConnection(device)
                } else {
                    device.bluetoothDevice.createBond()
                }
            }
            binding.recyclerView.adapter = adapter
        }
        // init calls this with no argument, so the adapter starts with an empty list. The
        // assignment also enables the empty view, which then shows until scan results arrive.
        if (list == null || list.isEmpty()) {
            adapter?.list = ArrayList()
        } else {
            adapter?.list = list
        }
        adapter?.notifyDataSetChanged()
    }
}
