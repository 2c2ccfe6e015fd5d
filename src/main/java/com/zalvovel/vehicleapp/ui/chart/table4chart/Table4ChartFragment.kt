/*
 * Shows a measurement table for one vehicle and one Pid, fetched for a period that starts at 24
 * and changes when an RxBus event arrives. onCreate reads the vehicle id and Pid from the
 * arguments. onViewCreated then creates the view model, subscribes to RxBus, observes
 * chartTable4Response and makes the first request. Each successful response is posted to
 * chartTable4Response, whose observer passes the table to setTableAdapter. That method creates the
 * adapter on first use and replaces its rows. Subscriptions are handed to autoDispose, and binding
 * is usable only between onCreateView and onDestroy.
 */
package com.zalvovel.vehicleapp.ui.chart.table4chart

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentTable4ChartBinding
import com.zalvovel.vehicleapp.helper.RxBus
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.isNumeric
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ChartTable4Model
import com.zalvovel.vehicleapp.models.ChartTable4Response
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.GenieResponse
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

class Table4ChartFragment : BaseFragment() {
    private var vehicleId: Int = 0
    private var pidObj: Pid? = null
    private var _binding: FragmentTable4ChartBinding? = null

    private lateinit var viewModel: ChartViewModel

    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>

    var adapter: Table4Adapter? = null

    /**
     * Sent as the period in each PidMeasurementRequest; it stays 24 until an rxEventPeriod event
     * replaces it.
     */
    var periodDuration = 24

    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.component.inject(this)

        arguments?.let {
            vehicleId = it.getInt("vehicle_id", 0)
            // If no "spid" argument is given, pidObj stays null and getTable4Chart sends no
            // request.
            pidObj = it.getSerializable("spid") as Pid?
        }
    }

    override fun onCreateView(
    inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTable4ChartBinding.inflate(layoutInflater, container, false)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first because listenViewModel and getTable4Chart both use viewModel, which
        // init assigns.
        init()
        listenViewModel()
        getTable4Chart()
    }

    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChartViewModel::class.java)
        dialog = getProgressDialog(this)

        // Reload the table when a new period is broadcast
        RxBus.instance?.listenBundleData()?.subscribe(object : Consumer<RxBus.RxBusData> {
            override fun accept(data: RxBus.RxBusData) {
                if (data.key == "rxEventPeriod") {
                    val stringValue: String? = data.data.getString("value")
                    if (isNumeric(stringValue)) {
                        // For example, a value of "48" sets periodDuration to 48 and reloads the
                        // table, while a non-numeric value is ignored.
                        periodDuration = stringValue?.toInt() ?: 0
                        getTable4Chart()
                    }
                }
            }
        })?.let { autoDispose(it) }
    }


    private fun listenViewModel() {
        viewModel.chartTable4Response.observe(viewLifecycleOwner,
                Observer<ChartTable4Response> { response -> setTableAdapter(response.table) })
    }

    private fun getTable4Chart() {
        if (isNetworkAvailable(this)) {
            pidObj?.let {
                // A Pid whose pid is null is requested as pid 0.
                val pid = it.pid ?: 0
                val requestBody = PidMeasurementRequest(vehicleId, periodDuration)

                val disposable = viewModel.getTable4Chart(pid, requestBody)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { }
                        .doAfterTerminate { }
                        .subscribeWithErrorPars({ response: GenieResponse<ChartTable4Response>? ->
                            Timber.e("${response?.data}")
                            // The posted value reaches the observer set in listenViewModel, which
                            // passes its table to setTableAdapter.
                            viewModel.chartTable4Response
                                    .postValue(response?.data)
                        }, { error: ErrorResult ->
                            when (error) {
                                is ErrorResult.ErrorMessage -> {
                                    // Error messages from the response are shown to the user;
                                    // throwables are only logged.
                                    showToast(this, error.errorMessage)
                                }
                                is ErrorResult.ErrorThrowable -> Timber.e(error.throwable)
                            }
                        })

                disposable.let { autoDispose(it) }
            }
        } else {
            // With no connection, only a toast is shown and the table keeps the rows it already
            // has.
            showToast(this, getString(R.string.no_internet))
        }
    }

    private fun setTableAdapter(list: List<ChartTable4Model>?) {
        // The adapter is created on the first result, so the first view's RecyclerView has no
        // adapter until a response arrives; a recreated view gets it in onCreateView.
        if (adapter == null) {
            adapter = Table4Adapter(requireActivity())
            binding.recyclerView.adapter = adapter
        }
        if (list.isNullOrEmpty())
            // A null or empty table becomes an empty list, so the adapter never holds null.
            adapter?.list = ArrayList()
        else
            adapter?.list = list

        // Makes the RecyclerView rebind every visible row from the new list.
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this point, binding must not be read, because its getter would throw.
        _binding = null
    }
}
