/*
 * Fetches one vehicle's measurements for a selected pid over a period and draws them as a stepped
 * line chart. The vehicle id and pid come from the fragment arguments in onCreate. onViewCreated
 * then builds the view model, subscribes to period events on RxBus and makes the first request.
 * Each successful response is parsed with Gson into a LineChartModel, and setChart replaces any
 * chart already in the frame with a new one. A numeric period event updates periodDuration and
 * repeats the request, so the chart is rebuilt on every period change.
 */
package com.zalvovel.vehicleapp.ui.chart.stepchart

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.ParseException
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
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentStepChartBinding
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
import com.zalvovel.vehicleapp.models.LineChartMeasurement
import com.zalvovel.vehicleapp.models.LineChartModel
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class StepChartFragment : BaseFragment() {

    /**
     * Stays 0 when the argument is absent, and is sent unchanged in every request.
     */
    private var vehicleId: Int = 0
    /**
     * Null when no "spid" argument was given; getStepChart then sends no request at all.
     */
    private var pidObj: Pid? = null
    private lateinit var viewModel: ChartViewModel
    private var dialog: Dialog? = null

    private var _binding: FragmentStepChartBinding? = null
    /**
     * Usable only between onCreateView and onDestroy, because the !! throws NullPointerException
     * while _binding is null.
     */
    private val binding: FragmentStepChartBinding
        get() = _binding!!

    /**
     * Set by the inject call in onCreate, which has to run before init builds the view model from
     * it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>
    /**
     * Period length sent in each PidMeasurementRequest; starts at 24 and is replaced by numeric
     * values from "rxEventPeriod" events.
     */
    var periodDuration: Int = 24

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MyApplication.component.inject(this)

        arguments?.let {
            vehicleId = it.getInt("vehicle_id", 0)
            pidObj = it.getSerializable("spid") as Pid?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStepChartBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init has to run before getStepChart, because the request goes through viewModel, which
        // init creates.
        init()

        listenViewModel()

        //Init chart
        getStepChart()
    }

    private fun init() {

        viewModel = ViewModelProvider(this, viewModelFactory).get(ChartViewModel::class.java)

        dialog = getProgressDialog(this)

        // Events with any other key are ignored, and the subscription is handed to autoDispose.
        RxBus.instance?.listenBundleData()?.subscribe(object : io.reactivex.functions.Consumer<RxBus.RxBusData> {
            override fun accept(rxEvent: RxBus.RxBusData) {
                if (rxEvent.key == "rxEventPeriod") {

                    val value = rxEvent.data.getString("value")

                    // When isNumeric rejects the value, the period keeps its old number and no
                    // reload happens.
                    if (isNumeric(value)) {
                        periodDuration = value?.toInt() ?: 0
                        getStepChart()
                    }
                }
            }
        })?.let { autoDispose(it) }
    }

    private fun getStepChart() {

        if (isNetworkAvailable()) {

            pidObj?.let {
                // A null pid is sent as 0.
                val pid = it.pid ?: 0
                val request = PidMeasurementRequest(vehicleId, periodDuration)
                val single = viewModel.getStepChart(pid, request).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                }.doAfterTerminate {
                }
                autoDispose(single.subscribeWithErrorPars({
                    val data = it.data
                    // Only the object under key "0" is read. If data or that key is missing,
                    // jsonObj is null, toString yields "null", and Gson parses that literal to
                    // null.
                    val jsonObj = data?.getAsJsonObject("0")
                    val gson = Gson()
                    val responseObject = gson.fromJson(jsonObj.toString(), LineChartModelTypeToken().type) as LineChartModel?
                    // Nothing to draw when the response carries no chart
                    responseObject?.let { model ->
                        setChart(model)
                    }

                }, {
                    // Server error messages are shown to the user as a toast, while throwables are
                    // only logged.
                    when (it) {
                        is ErrorResult.ErrorMessage -> {
                            showToast(it.errorMessage)
                        }
                        is ErrorResult.ErrorThrowable -> {
                            Timber.e(it.throwable)
                        }
                    }
                }))
            }

        } else {
            // Without a network no request is made, and the chart already on screen stays as it
            // is.
            val noIntString = getString(R.string.no_internet)
            showToast(noIntString)
        }
    }

    private fun setChart(lineChartObj: LineChartModel) {
        // Clearing the frame first means repeated reloads replace the old chart rather than
        // stacking new charts under it.
        binding.frameMain.removeAllViews()
        val chart = LineChart(requireActivity())

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        // With granularity 3, x labels are spaced at least three index steps apart.
        xAxis.granularity = 3f
        xAxis.isGranularityEnabled = true
        xAxis.textColor = pickColor(R.color.black)
        xAxis.setCenterAxisLabels(true)
        xAxis.labelRotationAngle = -45.0f;

        val yAxis = chart.axisLeft
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        yAxis.isEnabled = true
        yAxis.enableGridDashedLine(10f, 10f, 0f)

        val yRightAxis = chart.axisRight
        yRightAxis.isEnabled = false

        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.form = Legend.LegendForm.LINE
        legend.textSize = 11f

        val yVals = ArrayList<Entry>()
        val xVals = ArrayList<String>()

        // Sorting must precede the indexing loop below, because list position becomes the x
        // coordinate; unparsable times fall back to plain string order, and missing ones go last.
        lineChartObj.measurements?.sortWith(Comparator<LineChartMeasurement?> { o1, o2 ->
            try {
                val date = o1?.measure_time?.stringToDate(Utility.UNIVERSAL_DATE_FORMAT)
                val date1 = o2?.measure_time?.stringToDate(Utility.UNIVERSAL_DATE_FORMAT)
                nullsLast<Date>().compare(date, date1)
            } catch (e: ParseException) {
                e.printStackTrace()
                nullsLast<String>().compare(o1?.measure_time, o2?.measure_time)
            }
        })

        // The x coordinate is the measurement's position after sorting, so index 0 is the earliest
        // time; a null value is plotted as 0.
        lineChartObj.measurements?.forEachIndexed { index, lineChartMeasurement ->
            val time = lineChartMeasurement.measure_time
            val value = lineChartMeasurement.value
            yVals.add(Entry(index.toFloat(), value?.toFloat() ?: 0f))
            // A measurement without a time still gets an entry but adds no label. xVals can then
            // be shorter than yVals, and labels line up with entries by index only while every
            // earlier measurement had a time.
            time?.let {
                xVals.add(it)
            }
        }

        // The unit becomes the data set's legend label, or an empty label when it is null.
        val setComp = LineDataSet(yVals, lineChartObj.unit ?: "")
        setComp.color = pickColor(R.color.colorPrimary)
        // STEPPED mode holds each value flat until the next point, rather than drawing a sloped
        // line between points.
        setComp.mode = LineDataSet.Mode.STEPPED

        setComp.setDrawIcons(false)

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(setComp)

        val data = LineData(dataSets)
        // LargeValueFormatter shortens the drawn values with suffixes, for example 1500 is shown
        // as 1.5k.
        data.setValueFormatter(LargeValueFormatter())

        chart.data = data

        // Maps an x value i to the label xVals[i]. An index outside the list gets an empty label.
        val xAxisValFormatter: ValueFormatter = IndexAxisValueFormatter(xVals)
        chart.xAxis.valueFormatter = xAxisValFormatter
        val description = chart.description
        description.isEnabled = false
        // The chart cannot be zoomed in past a width of 12 x units, or 7 units on the left y axis.
        chart.setVisibleXRangeMinimum(12f)
        chart.setVisibleYRangeMinimum(7f, YAxis.AxisDependency.LEFT)
        chart.xAxis.axisMinimum = 0.0f;
        // The axis runs from 0 to the label count, so 30 timed measurements give a range of 0 to
        // 30.
        chart.xAxis.axisMaximum = xVals.size.toFloat();
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        chart.setPinchZoom(true)

        // Asks for one label per timed measurement without forcing the count, so the granularity
        // of 3 can still thin the labels out.
        chart.xAxis.setLabelCount(xVals.size, false)

        binding.frameMain.addView(chart)

    }

    private fun listenViewModel() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding so that the destroyed view hierarchy is not kept alive by this
        // fragment.
        _binding = null
    }
}
