/*
 * Shows two fuel-system measurement tables for one vehicle and PID taken from the fragment
 * arguments. On view creation it builds the view model and progress dialog, subscribes to RxBus
 * period events, observes chartTable1Response and then fetches. Each fetch posts its result into
 * that LiveData, whose observer rebuilds both list adapters. A period event with a numeric value
 * replaces periodDuration and triggers another fetch.
 */
package com.zalvovel.vehicleapp.ui.chart.table1chart

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentTable1Binding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.isNumeric
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ChartTable1Response
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel
import com.zalvovel.vehicleapp.helper.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class Table1Fragment : BaseFragment() {
    private var _binding: FragmentTable1Binding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>
    private lateinit var viewModel: ChartViewModel
    private var dialog: Dialog? = null
    private var vehicleId = 0
    private var pidObj: Pid? = null
    var adapter: Table1Adapter? = null

    /**
     * Period sent with every request; it starts at 24 and is replaced by RxBus period events.
     */
    var periodDuration = 24

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.component.inject(this)
        arguments?.let {
            vehicleId = it.getInt("vehicle_id",0)
            // Without an spid argument pidObj stays null, and getTable1Chart then sends no
            // request.
            pidObj = it.getSerializable("spid") as Pid?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTable1Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        listenViewModel()
        getTable1Chart()
    }

    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory)[ChartViewModel::class.java]
        dialog = getProgressDialog()

        // Only events keyed rxEventPeriod are handled; a numeric value string such as "48" sets
        // periodDuration to 48 and refetches, while a non-numeric value is ignored.
        RxBus.instance?.listenBundleData()?.subscribe {
            if (it.key == "rxEventPeriod") {
                val value = it.data.getString("value")
                if (isNumeric(value)) {
                    this.periodDuration = value?.toInt() ?: 0
                    getTable1Chart()
                }
            }
        }?.autoDispose()
    }

    private fun listenViewModel() {
        viewModel.chartTable1Response.observe(viewLifecycleOwner) {
            setTableAdapter(it)
        }
    }

    private fun getTable1Chart() {
        if (isNetworkAvailable()) {
            pidObj?.let {
                // A null pid falls back to id 0.
                val id = it.pid ?: 0
                val request = PidMeasurementRequest(vehicleId, periodDuration)
                viewModel.getTable1Chart(id, request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {

                    }
                    .doAfterTerminate {

                    }
                    .subscribeWithErrorPars({
                        // Results go through the LiveData rather than straight to the adapters, so
                        // the observer set up in listenViewModel renders them.
                        viewModel.chartTable1Response.postValue(it.data)
                    }, {
                        // Server error messages are shown as a toast; thrown errors are only
                        // logged.
                        when (it) {
                            is ErrorResult.ErrorMessage -> {
                                showToast(it.errorMessage)
                            }
                            is ErrorResult.ErrorThrowable -> {
                                Timber.e(it.throwable)
                            }
                        }
                    }).autoDispose()
            }
        } else {
            // With no network nothing is requested and only a toast is shown.
            showToast(getString(R.string.no_internet))
        }
    }

    private fun setTableAdapter(chartTable1Response: ChartTable1Response) {
        // Each table gets its own adapter; the adapter field ends up referencing only the second
        // one.
        adapter = Table1Adapter(requireActivity())
        binding.recyclerViewFirst.adapter = adapter
        adapter?.list = chartTable1Response.fuel_system_first

        adapter = Table1Adapter(requireActivity())
        binding.recyclerViewSecond.adapter = adapter
        adapter?.list = chartTable1Response.fuel_system_second
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
