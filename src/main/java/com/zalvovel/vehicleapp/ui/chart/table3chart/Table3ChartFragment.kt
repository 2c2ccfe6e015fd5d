/*
 * Loads one PID's table data for a vehicle and lists it in a RecyclerView through Table1Adapter,
 * fetching again whenever RxBus delivers a new period. getTable3Chart sends the request through
 * ChartViewModel.getTable3Chart and posts the response's data into chartTable3Response. The
 * observer from listenViewModel then gives that data's table list to setTableAdapter. onCreate
 * reads the vehicle id and Pid from the arguments, and periodDuration, 24 at first, is the value
 * both the bus handler and each request use.
 */
package com.zalvovel.vehicleapp.ui.chart.table3chart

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
import com.zalvovel.vehicleapp.databinding.FragmentTable3ChartBinding
import com.zalvovel.vehicleapp.helper.RxBus
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.isNumeric
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ChartTable1Model
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel
import com.zalvovel.vehicleapp.ui.chart.table1chart.Table1Adapter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class Table3ChartFragment : BaseFragment() {

    private var _binding: FragmentTable3ChartBinding? = null
    // This property is only valid between onCreateView and onDestroy.
    private val binding get() = _binding!!

    private lateinit var viewModel: ChartViewModel
    /**
     * Built by setTableAdapter when the first response arrives. It is kept beyond a single view so
     * onCreateView can put it back, and it is null before that.
     */
    var adapter: Table1Adapter? = null

    private var pidObj: Pid? = null
    private var dialog: Dialog? = null
    /**
     * Left at 0 if "vehicle_id" is missing from the arguments.
     */
    private var vehicleId: Int = 0

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>
    var periodDuration = 24

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects viewModelFactory, which must be set before init creates the view model.
        MyApplication.component.inject(this)

        arguments?.let {
            vehicleId = it.getInt("vehicle_id", 0)
            pidObj = it.getSerializable("spid") as Pid?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTable3ChartBinding.inflate(layoutInflater, container, false)
        // Puts back an adapter from a previous view. The first time through it is null, and the
        // list shows after setTableAdapter.
        binding.recyclerView.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init has to come first because it assigns the lateinit viewModel used by the next two
        // calls.
        init()
        listenViewModel()
        getTable3Chart()
    }

    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory)[ChartViewModel::class.java]
        dialog = this.getProgressDialog()

        // Reload the table whenever a new period is chosen
        RxBus.instance?.listenBundleData()?.subscribe({
            when (it.key) {
                "rxEventPeriod" -> {
                    val value = it.data.getString("value")
                    // Non-numeric values are ignored. For "12" the period becomes 12 and the table
                    // is fetched again.
                    if (value.isNumeric()) {
                        periodDuration = value?.toInt() ?: 0
                        getTable3Chart()
                    }
                }
            }
        })?.let { autoDispose(it) }
    }

    private fun listenViewModel() {
        viewModel.chartTable3Response.observe(
            viewLifecycleOwner
        ) {
            setTableAdapter(it.table)
        }
    }

    private fun getTable3Chart() {

        // Without a network only a toast is shown, and the table stays unchanged.
        if (this.isNetworkAvailable()) {
            // No request is sent if the arguments held no Pid.
            pidObj?.let {
                // A missing pid on the Pid is sent as 0.
                val pidId = pidObj!!.pid ?: 0

                val pidMeasurementRequest = PidMeasurementRequest(
                    vehicle_id = vehicleId,
                    period = periodDuration
                )

                autoDispose(
                    viewModel.getTable3Chart(pidId, pidMeasurementRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                        }
                        .doAfterTerminate {
                        }
                        .subscribeWithErrorPars({

                            // The observer in listenViewModel, not this callback, fills the table
                            // from the posted value.
                            viewModel.chartTable3Response.postValue(it.data)

                        }, {
                            // Error messages become a toast, throwables go to the log, and other
                            // errors are ignored.
                            when (it) {
                                is ErrorResult.ErrorMessage -> {
                                    showToast(it.errorMessage)
                                }
                                is ErrorResult.ErrorThrowable -> {
                                    Timber.e(it.throwable)
                                }
                                else -> {
                                    // Nothing to show
                                }
                            }
                        })
                )
            }
        } else {
            showToast(getString(R.string.no_internet))
        }
    }

    private fun setTableAdapter(list: List<ChartTable1Model>?) {
        if (adapter == null) {
            adapter = Table1Adapter(requireActivity())
            binding.recyclerView.adapter = adapter
        }
        // Null or empty data empties the table instead of keeping old rows.
        if (list == null || list.isEmpty()) {
            adapter?.list = ArrayList()

        } else {
            adapter?.list = list
        }
        // A full refresh, because the whole list was swapped.
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
