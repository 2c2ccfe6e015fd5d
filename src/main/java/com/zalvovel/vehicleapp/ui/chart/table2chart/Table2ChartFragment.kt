/*
 * Shows one PID's measurements for a vehicle as a table in a RecyclerView, and reloads it whenever
 * a new period arrives over RxBus. A load goes from getTable2Chart through
 * ChartViewModel.getTable2Chart and posts the response's data into chartTable2Response. The
 * LiveData observer then passes that data's oxygen_sensor_present list to setTableAdapter. The
 * vehicle id and Pid come from the fragment arguments in onCreate, and periodDuration starts at 24
 * and is shared by the bus handler and each request.
 */
package com.zalvovel.vehicleapp.ui.chart.table2chart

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
import com.zalvovel.vehicleapp.databinding.FragmentTable2ChartBinding
import com.zalvovel.vehicleapp.helper.RxBus
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.isNumeric
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.models.TableInfo
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel
import com.zalvovel.vehicleapp.ui.chart.tablechart.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class Table2ChartFragment : BaseFragment() {

    private var _binding: FragmentTable2ChartBinding? = null
    // This property is only valid between onCreateView and onDestroy.
    private val binding get() = _binding!!

    private lateinit var viewModel: ChartViewModel
    /**
     * Created lazily by setTableAdapter on the first response. It outlives a view, so onCreateView
     * can reattach it, and it is null until a response has arrived.
     */
    var adapter: TableAdapter? = null

    private var pidObj: Pid? = null
    private var dialog: Dialog? = null
    /**
     * Stays 0 when the arguments carry no "vehicle_id".
     */
    private var vehicleId: Int = 0

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>
    var periodDuration = 24

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory, which init needs before it can build the view model.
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
        _binding = FragmentTable2ChartBinding.inflate(layoutInflater, container, false)
        // Reattaches an adapter kept from an earlier view. On first creation this is still null,
        // and rows appear only once setTableAdapter runs.
        binding.recyclerView.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: init assigns the lateinit viewModel, which both listenViewModel and
        // getTable2Chart read.
        init()
        listenViewModel()
        getTable2Chart()
    }

    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory)[ChartViewModel::class.java]
        dialog = this.getProgressDialog()

        // Reload the table whenever a new period is chosen
        RxBus.instance?.listenBundleData()?.subscribe({
            when (it.key) {
                "rxEventPeriod" -> {
                    val value = it.data.getString("value")
                    // Only numeric values are taken. For "48" the period becomes 48 and the table
                    // is requested again with it.
                    if (value.isNumeric()) {
                        periodDuration = value?.toInt() ?: 0
                        getTable2Chart()
                    }
                }
            }
        })?.let { autoDispose(it) }
    }

    private fun listenViewModel() {
        viewModel.chartTable2Response.observe(
            viewLifecycleOwner
        ) {
            setTableAdapter(it.oxygen_sensor_present)
        }
    }

    private fun getTable2Chart() {

        // With no network no request is made, and the table keeps its current rows.
        if (this.isNetworkAvailable()) {
            // Nothing is requested when no Pid was passed in the arguments.
            pidObj?.let {
                // A Pid without an id sends 0 as the id.
                val pidId = pidObj!!.pid ?: 0

                val pidMeasurementRequest = PidMeasurementRequest(
                    vehicle_id = vehicleId,
                    period = periodDuration
                )

                autoDispose(
                    viewModel.getTable2Chart(pidId, pidMeasurementRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                        }
                        .doAfterTerminate {
                        }
                        .subscribeWithErrorPars({

                            // The result reaches the table only through the LiveData, so the
                            // observer set up in listenViewModel does the drawing.
                            viewModel.chartTable2Response.postValue(it.data)

                        }, {
                            // Server messages are shown to the user, throwables are only logged,
                            // and any other error is dropped silently.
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

    private fun setTableAdapter(list: List<TableInfo>?) {
        if (adapter == null) {
            adapter = TableAdapter(requireActivity())
            binding.recyclerView.adapter = adapter
        }
        // A null or empty result clears the table rather than leaving the previous rows in place.
        if (list == null || list.isEmpty()) {
            adapter?.list = ArrayList()

        } else {
            adapter?.list = list
        }
        // Redraws every row, since the list was replaced outright.
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
