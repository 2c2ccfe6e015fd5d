/*
 * Fetches measurements for one Pid and vehicle over a period and draws them as a line chart inside
 * frameMain. onCreate reads the "vehicle_id" and "spid" arguments. onViewCreated then gets the
 * view model, subscribes to "rxEventPeriod" bus events and runs the first fetch. Each period event
 * replaces periodDuration, the state shared between the listener and the request, and fetches
 * again. The object under key "0" in the response is parsed into a LineChartModel and handed to
 * setChart, which builds a fresh chart every time.
 */
package com.zalvovel.vehicleapp.ui.chart.splinechart

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentSpLineChartBinding
import com.zalvovel.vehicleapp.helper.RxBus
import com.zalvovel.vehicleapp.helper.Utility
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.isNetworkAvailable
import com.zalvovel.vehicleapp.helper.isNumeric
import com.zalvovel.vehicleapp.helper.pickColor
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.stringToDate
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.LineChartModel
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.ParseException
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class SpLineChartFragment : BaseFragment() {

    private var _binding: FragmentSpLineChartBinding? = null
    /**
     * Valid only after onCreateView sets _binding and before it is cleared; any other access
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: ChartViewModel
    private var dialog: Dialog? = null
    private var pidObj: Pid? = null

    /**
     * Stays 0 when the argument is absent and is sent as the first field of every request.
     */
    private var vehicleId = 0
    /**
     * Starts at 24, so the first fetch uses 24 unless a period event arrives earlier; each numeric
     * period event replaces it.
     */
    var periodDuration = 24

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before init, because ViewModelProvider there reads the lateinit
        // viewModelFactory.
        MyApplication.component.inject(this)
        arguments?.let {
            vehicleId = it.getInt("vehicle_id", 0)
            // If "spid" is missing, pidObj stays null and getSpLineChartApi never sends a request.
            pidObj = it.getSerializable("spid") as Pid?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSpLineChartBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        listenViewModel()
        getSpLineChartApi()
    }

    private fun listenViewModel() {

    }

    private fun init() {
        // The ViewModel is scoped to this fragment through the injected factory.
        viewModel = ViewModelProvider(this, viewModelFactory)[ChartViewModel::class.java]
        dialog = getProgressDialog()

        // Only events keyed "rxEventPeriod" are handled. For example, a value of "48" sets
        // periodDuration to 48 and refetches at once; values that fail isNumeric are ignored.
        RxBus.instance?.listenBundleData()?.subscribe { data ->
            if (data.key == "rxEventPeriod") {
                val value = data.data.getString("value")
                if (value.isNumeric()) {

                    // A null value at this point falls back to 0.
                    periodDuration = value?.toInt() ?: 0
                    getSpLineChartApi()
                }
            }
        }?.autoDispose()
    }

    private fun getSpLineChartApi() {
        // When offline, only a toast is shown and the chart keeps whatever it last drew.
        if (isNetworkAvailable()) {
            pidObj?.let {
                // A Pid without an id is requested as 0.
                val pid = it.pid ?: 0
                val req = PidMeasurementRequest(vehicleId, periodDuration)

                viewModel.getSplineChart(pid, req)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                    }
                    .doAfterTerminate {
                    }
                    .subscribeWithErrorPars(
                        { res ->
                            Timber.e(res.data.toString())

                            // Only the entry keyed "0" is read. If data is null, json.toString()
                            // yields "null", Gson returns null for it, and setChart is skipped.
                            val json = res.data?.getAsJsonObject("0")
                            val type = object : TypeToken<LineChartModel>() {}.type
                            val obj = Gson().fromJson(json.toString(), type) as LineChartModel?
                            obj?.let { setChart(it) }
                        },
                        { error ->
                            when (error) {
                                is ErrorResult.ErrorMessage -> showToast(error.errorMessage)
                                is ErrorResult.ErrorThrowable -> Timber.e(error.throwable)
                                else -> {}
                            }
                        }
                    ).autoDispose()
            }
        } else {
            showToast(getString(R.string.no_internet))
        }
    }

    private fun setChart(lineChartObj: LineChartModel) {
        // Removing the old chart first makes each response replace the previous chart instead of
        // stacking a second one.
        binding.frameMain.removeAllViews()
        // Create a new LineChart instance
        val chart = LineChart(requireActivity())

        // Set chart properties
        chart.apply {
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                enableGridDashedLine(10f, 10f, 0f)
                isGranularityEnabled = true
                granularity = 1f
                textColor = pickColor(R.color.black)
                setCenterAxisLabels(true)
                labelRotationAngle = -45f

            }

            axisLeft.apply {
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                isEnabled = true
                enableGridDashedLine(10f, 10f, 0f)
            }

            axisRight.apply {
                isEnabled = false
            }

            legend.apply {
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
                horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                orientation = Legend.LegendOrientation.HORIZONTAL
                setDrawInside(false)
                form = Legend.LegendForm.LINE
                textSize = 11f
            }
        }

        // Both lists are filled in the same loop, so an entry's x index points at its label in
        // xLabel.
        val chartData = ArrayList<Entry>()
        val xLabel = ArrayList<String>()


        // Sort measurements by time; fall back to plain string order if a date can't be parsed;
        // measurements without a time go last
        lineChartObj.measurements.sortWith { o1, o2 ->
            try {
                // If either time fails to parse, only this pair falls back to comparing the raw
                // strings.
                val firstDate = o1?.measure_time?.stringToDate(Utility.UNIVERSAL_DATE_FORMAT)
                val secondDate = o2?.measure_time?.stringToDate(Utility.UNIVERSAL_DATE_FORMAT)
                nullsLast<Date>().compare(firstDate, secondDate)
            } catch (e: ParseException) {
                e.printStackTrace()
                nullsLast<String>().compare(o1?.measure_time, o2?.measure_time)
            }
        }

        // X values are positions after sorting, not times; three measurements get x = 0, 1, 2 and
        // are labelled by their measure_time strings.
        lineChartObj.measurements.forEachIndexed { index, lineChartMeasurement ->
            val time = lineChartMeasurement.measure_time
            // A null value is plotted as 0.
            chartData.add(Entry(index.toFloat(), lineChartMeasurement.value?.toFloat() ?: 0f))
            time?.let { xLabel.add(it) }
        }

        // The unit is used as the legend label, or an empty label when it is null.
        val lineDataSet = LineDataSet(chartData, lineChartObj.unit ?: "")
        lineDataSet.apply {
            color = pickColor(R.color.colorPrimary)
            setDrawIcons(false)
        }

        val lineData = LineData(lineDataSet).apply {
            // LargeValueFormatter abbreviates point values, for example 1500 is shown as 1.5k.
            setValueFormatter(LargeValueFormatter())
        }

        chart.apply {
            data = lineData
            xAxis.valueFormatter = IndexAxisValueFormatter(xLabel)
            description.isEnabled = false
            // Zooming cannot show fewer than 12 x units or 7 left-axis units.
            setVisibleXRangeMinimum(12f)
            setVisibleYRangeMinimum(7f, YAxis.AxisDependency.LEFT)
            xAxis.axisMinimum = 0f
            // With five labels the x axis spans 0 to 5, one unit past the last entry index.
            xAxis.axisMaximum = xLabel.size.toFloat()
            isDragEnabled = true
            setScaleEnabled(true)
            setPinchZoom(true)
            // Asks for one label per measurement time, without forcing that exact count.
            xAxis.setLabelCount(xLabel.size, false)
        }

        // Add the chart to the parent view (frameMain)
        binding.frameMain.addView(chart)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
