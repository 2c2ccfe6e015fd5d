/*
 * Fetches table-style measurement data for one vehicle and one Pid and shows it in three
 * RecyclerViews for start, base and ignition tests. onCreate injects dependencies and reads the
 * arguments set by newInstance; onViewCreated then builds the view model and progress dialog,
 * starts observing chartTableDataModel and fires the first request. A successful response is
 * posted into that LiveData, and its observer rebuilds all three adapters. A period event from
 * RxBus updates periodDuration and repeats the request, so refreshed data follows the same
 * LiveData path.
 */
package com.zalvovel.vehicleapp.ui.chart.tablechart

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
import com.zalvovel.vehicleapp.databinding.FragmentTableChartBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.isNumeric
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.RxBus
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ChartTableDataModel
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class TableChartFragment : BaseFragment() {
    /**
     * Hours-or-units value sent in PidMeasurementRequest; starts at 24 and is replaced by numeric
     * values from the period event.
     */
    var periodDuration = 24
    private lateinit var viewModel: ChartViewModel
    private var _binding: FragmentTableChartBinding? = null
    /**
     * Non-null accessor that throws if used while _binding is null, so it is only usable between
     * onCreateView and the point _binding is cleared.
     */
    private val binding get() = _binding!!
    var adapter: TableAdapter? = null
    private var dialog: Dialog? = null
    private var vehicleId: Int = 0
    private var pidObj: Pid? = null

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>

    companion object {
        const val VEHICLE_ID = "vehicle_id"
        const val SPID = "spid"


        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment TableChartFragment.
         */
        @JvmStatic
        fun newInstance(vehicleId: Int, pidObj: Pid): TableChartFragment {
            // Vehicle id and Pid travel in the arguments Bundle so they are restored with the
            // fragment; the Pid is stored as a Serializable.
            val fragment = TableChartFragment()
            val args = Bundle()
            args.putInt(VEHICLE_ID, vehicleId)
            args.putSerializable(SPID, pidObj)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before init reads viewModelFactory in onViewCreated.
        MyApplication.component.inject(this)
        // Without arguments vehicleId stays 0 and pidObj stays null, and a null pidObj makes
        // getTableChartApi send no request.
        arguments?.let {
            vehicleId = it.getInt(VEHICLE_ID)
            pidObj = it.getSerializable(SPID) as Pid?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTableChartBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: init creates viewModel, which both listenViewModel and getTableChartApi
        // use.
        init()
        listenViewModel()
        getTableChartApi()
    }

    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChartViewModel::class.java)
        dialog = getProgressDialog()
        // Only events keyed rxEventPeriod with a numeric value trigger a reload; for example a
        // value of "48" sets periodDuration to 48 and refetches, while a non-numeric value is
        // ignored. The subscription is handed to autoDispose.
        RxBus.instance?.listenBundleData()?.subscribe {
            if (it.key == "rxEventPeriod") {
                val periodValue = it.data.getString("value")
                if (isNumeric(periodValue)) {
                    periodDuration = periodValue?.toInt() ?: 0
                    getTableChartApi()
                }
            }
        }?.autoDispose()
    }

    private fun listenViewModel() {
        // Tied to viewLifecycleOwner so updates stop once the view is destroyed; every new value
        // rebuilds all three adapters.
        viewModel.chartTableDataModel.observe(viewLifecycleOwner) {
            setTableAdapter(it)
        }
    }

    private fun getTableChartApi() {
        if (isNetworkAvailable()) {
            // A null pidObj skips the request without any message; a Pid whose pid is null is
            // requested with id 0.
            pidObj?.let { pid ->
                viewModel.getTableChart(
                    pid.pid ?: 0,
                    PidMeasurementRequest(vehicleId, periodDuration)
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                    }
                    .doAfterTerminate {
                    }
                    .subscribeWithErrorPars(
                        {
                            Timber.e("${it.data}")
                            // The result is not applied here; postValue hands it to the LiveData,
                            // whose observer from listenViewModel builds the lists on the main
                            // thread.
                            viewModel.chartTableDataModel.postValue(it.data)
                        },
                        {
                            // Error messages from the server are shown as a toast, while thrown
                            // failures are only logged.
                            if (it is ErrorResult.ErrorMessage) {
                                showToast(it.errorMessage)
                            } else if (it is ErrorResult.ErrorThrowable) {
                                Timber.e(it.throwable)
                            }
                        }
                    ).autoDispose()
            }

        } else {
            showToast(getString(R.string.no_internet))
        }

    }


    /**
     * A fresh adapter is built for each of the three lists and the adapter field is reused, so
     * afterwards it refers only to the ignition-test adapter. No empty view is passed, so an empty
     * list simply shows nothing.
     */
    private fun setTableAdapter(tableData: ChartTableDataModel) {
        adapter = TableAdapter(requireActivity())
        binding.recyclerViewStartTest.adapter = adapter
        adapter?.list = tableData.start_tests

        adapter = TableAdapter(requireActivity())
        binding.recyclerViewBaseTest.adapter = adapter
        adapter?.list = tableData.base_tests

        adapter = TableAdapter(requireActivity())
        binding.recyclerViewIgnitionTest.adapter = adapter
        adapter?.list = tableData.ignition_tests

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
