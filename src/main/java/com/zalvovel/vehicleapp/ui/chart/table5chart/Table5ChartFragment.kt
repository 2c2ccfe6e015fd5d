/*
 * Loads one PID's measurements for a vehicle over a period of time and lists them with
 * Table5Adapter. onCreate reads the vehicle id and Pid from the arguments. onViewCreated then sets
 * up the view model and the period listener, observes chartTable4Response, and makes the first
 * request. Each successful response is posted to chartTable4Response. Its observer refills the
 * adapter, so the first load and later period changes reach the screen the same way.
 */
package com.zalvovel.vehicleapp.ui.chart.table5chart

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
import com.zalvovel.vehicleapp.databinding.FragmentTable5ChartBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.isNumeric
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.RxBus
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ChartTable4Model
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class Table5ChartFragment : BaseFragment() {

    private var _binding: FragmentTable5ChartBinding? = null
    /**
     * This is only valid after onCreateView and before _binding is cleared. Reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!
    @Inject internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>

    private lateinit var viewModel: ChartViewModel
    private var dialog: Dialog? = null
    var adapter: Table5Adapter? = null

    private var vehicleId = 0
    private var pidObj: Pid? = null
    /**
     * The period sent in PidMeasurementRequest. It starts at 24 and is replaced by numeric values
     * from the RxBus.
     */
    var periodDuration = 24

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.component.inject(this)
        arguments?.apply {
            vehicleId = getInt("vehicle_id", 0)
            pidObj = getSerializable("spid") as Pid?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTable5ChartBinding.inflate(layoutInflater, container, false)
        // On the first view the adapter is still null, and setTableAdapter attaches it later. A
        // recreated view gets the existing adapter back here.
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first, because it creates the viewModel that the next two calls use.
        init()
        listenViewModel()
        getTable5Chart()
    }

    private fun init() {
        //Init Dependencies
        viewModel = ViewModelProvider(this, viewModelFactory)[ChartViewModel::class.java]
        dialog = getProgressDialog(this)

        // Reload the table when a new period is chosen
        RxBus.instance?.listenBundleData()?.subscribe {
            if (it.key == "rxEventPeriod") {
                it.data.getString("value").apply {
                    if (isNumeric(this)) {
                        // For example, a value of "48" becomes 48 and starts a new request with
                        // that period.
                        periodDuration = this?.toInt() ?: 0
                        getTable5Chart()
                    }
                }
            }
        }?.let { autoDispose(it) }
    }

    private fun listenViewModel() {
        // The observer is bound to this fragment's view, so it ends when the view is destroyed.
        viewModel.chartTable4Response.observe(viewLifecycleOwner) {
            setTableAdapter(it.table)
        }
    }

    private fun getTable5Chart() {
        // With no network, a toast is shown and the rows already on screen stay as they are.
        if (!isNetworkAvailable(this)) return showToast(this, getString(R.string.no_internet))
        // Nothing is requested without a Pid argument. A null pid number is sent as 0.
        pidObj?.let { pidObject ->
            val single = viewModel.getTable5Chart(
                pidObject.pid ?: 0,
                PidMeasurementRequest(vehicleId, periodDuration)
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).doOnSubscribe {
            }.doAfterTerminate {
            }

            autoDispose(
                single.subscribeWithErrorPars({
                    Timber.e(it.data.toString())
                    // The observer in listenViewModel receives this value and calls
                    // setTableAdapter.
                    viewModel.chartTable4Response.postValue(it.data)
                }, {
                    it.apply {
                        // Server messages are shown to the user, while thrown errors are only
                        // logged.
                        if (this is ErrorResult.ErrorMessage) showToast(this@Table5ChartFragment, this.errorMessage)
                        else if (this is ErrorResult.ErrorThrowable) Timber.e(this.throwable)
                    }
                }))
        }
    }

    private fun setTableAdapter(list: List<ChartTable4Model>?) {
        // The adapter is created on the first response, without an empty view.
        if (adapter == null) {
            adapter = Table5Adapter(requireActivity())
            binding.recyclerView.adapter = adapter
        }
        when {
            // A null or empty table becomes an empty list, which clears rows left from an earlier
            // period.
            list.isNullOrEmpty() -> adapter?.list = ArrayList()
            else -> adapter?.list = list
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
