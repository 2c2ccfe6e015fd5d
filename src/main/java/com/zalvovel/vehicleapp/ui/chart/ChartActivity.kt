/*
 * Shows one vehicle measurement as a chart or table screen picked from the Pid's type, above a row
 * of selectable periods. onCreate injects dependencies, then init reads the intent extras and sets
 * a navigation graph whose start destination matches the type, and finally the period list is
 * fetched. Period clicks publish the chosen value on RxBus under "rxEventPeriod", and the view
 * model's loading flag drives a progress dialog.
 */
package com.zalvovel.vehicleapp.ui.chart

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityChartBinding
import com.zalvovel.vehicleapp.helper.RxBus
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ChartTable4Response
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.GenieResponse
import com.zalvovel.vehicleapp.models.PeriodModel
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

class ChartActivity : BaseActivity() {

    private var vehicleId: Int = 0
    private var pidObj: Pid? = null
    /**
     * An entry whose value converts to this Int is preselected in the period list.
     */
    val periodDuration: Int = 24

    lateinit var navHostFragment: NavHostFragment
    lateinit var navController :NavController
    lateinit var graph: NavGraph
    /**
     * Created on the first setPeriodAdapter call and reused afterwards.
     */
    var adapterPeriod: PeriodAdapter? = null
    private lateinit var binding: ActivityChartBinding
    private lateinit var dialog: Dialog
    private lateinit var viewModel: ChartViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>

    companion object {
        const val VEHICLE_ID = "vehicle_id"
        const val SPID = "spid"
        // The Pid goes in as a Serializable extra, which init reads back with
        // getSerializableExtra.
        fun getIntent(context: Context, vehicleId: Int, pidObj: Pid): Intent {
            val intent = Intent(context, ChartActivity::class.java)
            intent.putExtra(VEHICLE_ID, vehicleId)
            intent.putExtra(SPID, pidObj)
            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before init, which builds the view model from viewModelFactory.
        MyApplication.component.inject(this)
        init()
        // Runs after init because it uses viewModel and fills binding's recycler view.
        getPeriodList()
    }

    private fun init() {
        this.vehicleId = intent.getIntExtra(VEHICLE_ID, 0)
        // Null when the extra is missing; then no graph is set and only the toolbar and dialog are
        // prepared.
        this.pidObj = intent.getSerializableExtra(SPID) as Pid?
        viewModel = ViewModelProvider(this, viewModelFactory)[ChartViewModel::class.java]
        dialog = getProgressDialog(this)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_chart_fragment) as NavHostFragment
        navController = findNavController(R.id.nav_host_chart_fragment)
        graph = navHostFragment.navController.navInflater.inflate(R.navigation.chart_navigation)
        // Falls back to "Measurement" when there is no Pid or it has no name.
        binding.toolbar.title = pidObj?.name?:"Measurement"
        binding.toolbar.setNavigationOnClickListener{onBackPressed()}


        viewModel.loadingState.observe(this) {
            if (it) dialog.show() else dialog.dismiss()
        }


        pidObj?.let {
            val args = Bundle()
            args.putInt(VEHICLE_ID, vehicleId)
            args.putSerializable(SPID, it)

            // The type string must equal an enum constant name exactly, case included; a type with
            // no match keeps the start destination defined in the inflated graph.
            when (it.type) {
                Chart.line.name -> {
                    graph.setStartDestination(R.id.lineChartFragment)
                }
                Chart.spline.name -> {
                    graph.setStartDestination(R.id.spLineChartFragment)
                }
                Chart.bar.name -> {
                    graph.setStartDestination(R.id.barChartFragment)
                }
                Chart.step.name -> {
                    graph.setStartDestination(R.id.stepChartFragment)
                }
                Chart.table.name -> {
                    graph.setStartDestination(R.id.tableChartFragment)
                }
                Chart.table1.name -> {
                    graph.setStartDestination(R.id.table1Fragment)
                }
                Chart.table2.name -> {
                    graph.setStartDestination(R.id.table2ChartFragment)
                }
                Chart.table3.name -> {
                    graph.setStartDestination(R.id.table3ChartFragment)
                }
                Chart.table4.name -> {
                    graph.setStartDestination(R.id.table4ChartFragment)
                }
                Chart.table5.name -> {
                    graph.setStartDestination(R.id.table5ChartFragment)
                }
            }
            // Called only after the start destination is chosen, so the first fragment shown is
            // the one for this type and receives vehicle id and Pid in args.
            navController.setGraph(graph, args)


        }
    }


    /**
     * Passes the response's data to setPeriodAdapter on the main thread; an error message is shown
     * as a toast and a throwable is logged.
     */
    private fun getPeriodList() {
        val single =  viewModel.getPeriodList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }.doAfterTerminate {
            }

        single.subscribeWithErrorPars(
            onSuccess = {
                setPeriodAdapter(it.data?.toMutableList())
            },
            onError = {
                if (it is ErrorResult.ErrorMessage) {
                    showToast(this , it.errorMessage)
                } else if (it is ErrorResult.ErrorThrowable) {
                    Timber.e(it.throwable)
                }
            }).autoDispose()
    }

    /**
     * Only logs the response data; errors are handled as in getPeriodList.
     */
    private fun getTable5ChartApi(pid: Int, measurementRequest: PidMeasurementRequest) {
        val single =  viewModel.getTable5Chart(pid,measurementRequest )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }.doAfterTerminate {
            }

        single.subscribeWithErrorPars(
            onSuccess = { it: GenieResponse<ChartTable4Response> ->
                Timber.e(it.data.toString())
            },
            onError = {
                if (it is ErrorResult.ErrorMessage) {
                    showToast(this , it.errorMessage)
                } else if (it is ErrorResult.ErrorThrowable) {
                    Timber.e(it.throwable)
                }
            }).autoDispose()
    }

    // Adapter
    private fun setPeriodAdapter(periodList: MutableList<PeriodModel>? = null){
        // Preselection and the click handler are set up once; repeat calls only replace the list
        // below.
        if (adapterPeriod == null) {
            // Stays -1, meaning nothing preselected, when the list is null, no entry matches
            // periodDuration, or the search throws.
            var index = -1
            try {
                if (periodList != null) {
                    index = periodList.indexOfFirst { periodModel ->
                        periodModel.value?.toInt() == this.periodDuration
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            // Drops the final period after the preselected index is found; does nothing on a null
            // or empty list.
            periodList?.removeLastOrNull()
            adapterPeriod = PeriodAdapter(this@ChartActivity).apply {
                selectedPosition = index
                // Marks the tapped position selected, redraws, and publishes its value as a string
                // under key "value"; nothing is published if RxBus.instance is null.
                onActionClick = { position ->
                    selectedPosition = position
                    val bundle = Bundle()
                    val periodModel = list[position]
                    bundle.putString("value", periodModel.value.toString())
                    notifyDataSetChanged()
                    RxBus.instance?.publishBundle(RxBus.RxBusData("rxEventPeriod",bundle))
                }
            }
            binding.recyclerViewPeriod.adapter = adapterPeriod
        }
        // A null or empty list becomes a new empty list, so the adapter never holds null.
        if (periodList.isNullOrEmpty()) adapterPeriod?.list = arrayListOf()
        else adapterPeriod?.list = periodList
    }

}
