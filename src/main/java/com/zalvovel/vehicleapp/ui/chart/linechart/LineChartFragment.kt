/*
 * Fetches one vehicle parameter's measurements over a chosen period and draws them as a line chart
 * with one or two lines. onCreate reads the vehicle id and Pid from the arguments. onViewCreated
 * builds the view model, subscribes to period events from the bus, and sends the first request.
 * Each successful response is parsed into LineChartModel objects and passed to setChart, which
 * builds a new LineChart inside frameMain. periodDuration is the state shared between the bus
 * handler and the request: a numeric period event replaces it and sends the request again.
 */
package com.zalvovel.vehicleapp.ui.chart.linechart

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
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentLineChartBinding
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
import com.zalvovel.vehicleapp.models.GenieResponse
import com.zalvovel.vehicleapp.models.LineChartModel
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class LineChartFragment : BaseFragment() {

    companion object {
        /**
         * Argument key read as an Int in onCreate; if it is missing, vehicleId stays 0.
         */
        const val VEHICLE_ID = "vehicle_id"
        /**
         * Argument key for the serialized Pid; if it is missing, pidObj stays null and
         * getLineChartApi sends no request.
         */
        const val SPID = "spid"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LineChartFragment()
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>
    private lateinit var viewModel: ChartViewModel
    private var _binding: FragmentLineChartBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroy throws because
     * of the !!.
     */
    private val binding get() = _binding!!
    private var vehicleId: Int = 0
    private var pidObj: Pid? = null
    private var dialog: Dialog? = null
    /**
     * Period sent as the second argument of PidMeasurementRequest; it starts at 24 and is replaced
     * only by numeric bus values.
     */
    var periodDuration=24

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before init in onViewCreated reads viewModelFactory.
        MyApplication.component.inject(this)
        arguments?.let {
            vehicleId = it.getInt(VEHICLE_ID)
            // If the key is absent the result is null; a stored value of another type would throw
            // ClassCastException.
            pidObj = it.getSerializable(SPID) as Pid?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLineChartBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run before getLineChartApi, because the request reads the lateinit viewModel.
        init()
        listenViewModel()
        getLineChartApi()
    }


    private fun init() {
        // The view model is scoped to this fragment through the injected factory.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChartViewModel::class.java)
        dialog = getProgressDialog()

        //    BUS - START
        RxBus.instance?.listenBundleData()?.subscribe {
            // Only events keyed "rxEventPeriod" are handled; no subscription is made when
            // RxBus.instance is null.
            if (it.key.equals("rxEventPeriod")) {
                run {
                    val dayDuration=it.data.getString("value")
                    // A numeric value such as "7" sets periodDuration to 7 and reloads the chart;
                    // a non-numeric value leaves both the period and the chart unchanged.
                    if (dayDuration.isNumeric()) {
                        periodDuration = dayDuration?.toInt() ?: 0
                        getLineChartApi()
                    }

                }
            }
        }?.let { autoDispose(it) }
        //    BUS - END
    }


    private fun getLineChartApi() {
        // Without a network connection, only a toast is shown and the current chart stays as it
        // is.
        if (isNetworkAvailable()) {
            pidObj?.let {
                // A Pid whose pid is null is requested as parameter 0.
                val pidNumber = it.pid ?: 0
                val request = PidMeasurementRequest(vehicleId, periodDuration)

                // Results are observed on the Android main thread, so the success callback can
                // rebuild views.
                val results = viewModel.getLineChart(pidNumber, request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                    }
                    .doAfterTerminate {
                    }
                autoDispose(
                    results.subscribeWithErrorPars(
                        { t: GenieResponse<JsonObject> ->

                            // mapping for all lines
                            val mapList = ArrayList<LineChartModel>()

                            // For first Line
                            val jsonObject = t.data?.getAsJsonObject("0")
                            // Key "0" is always parsed as the first line; without it nothing is
                            // drawn. Key "1" is added only when present, so mapList holds one or
                            // two lines.
                            val resultLineChartModel: LineChartModel? = Gson().fromJson(
                                jsonObject.toString(),
                                object : TypeToken<LineChartModel>() {}.type
                            )
                            // If parsing key "0" yields null, the callback returns early and the
                            // previous chart is not replaced.
                            mapList.add(resultLineChartModel ?: return@subscribeWithErrorPars)

                            // For second line
                            if (t.data != null) {
                                if (t.data.has("1")) {
                                    val jsonObject2 = t.data.getAsJsonObject("1")
                                    val resultLineChartModel2: LineChartModel = Gson().fromJson(
                                        jsonObject2.toString(),
                                        object : TypeToken<LineChartModel>() {}.type
                                    )
                                    mapList.add(resultLineChartModel2)
                                }
                            }

                            setChart(mapList)
                        },
                        {
                            // Errors never touch the chart: a server message is shown as a toast,
                            // and a throwable is only logged.
                            when (it) {
                                is ErrorResult.ErrorMessage -> {
                                    showToast(it.errorMessage)
                                }
                                is ErrorResult.ErrorThrowable -> {
                                    Timber.e(it.throwable)
                                }
                            }
                        }
                    )
                )

            }

        } else {
            showToast(getString(R.string.no_internet))
        }
    }


    private fun setChart(mapList: List<LineChartModel>) {

        // Each call clears the frame first, so repeated period changes replace the chart instead
        // of stacking charts.
        binding.frameMain.removeAllViews()
        val lineChart = LineChart(requireActivity())

        val xAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        // A step of 1 keeps axis labels on whole indexes, matching the integer x positions given
        // to entries below.
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        xAxis.textColor = pickColor(R.color.black)
        xAxis.setCenterAxisLabels(true)
        xAxis.labelRotationAngle = -45f

        val leftAxis = lineChart.axisLeft
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.isEnabled = true
        leftAxis.enableGridDashedLine(10f, 10f, 0f)   //  Y Axis

        val rightAxis = lineChart.axisRight
        // The right axis is shown only when a second line is present.
        if (mapList.size > 1) {
            rightAxis.isEnabled = true
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        } else {
            rightAxis.isEnabled = false
        }

        val legend = lineChart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.form = Legend.LegendForm.LINE
        legend.textSize = 11f

        for (list in mapList) {
            // Sorts each line's measurements in place by parsed date, so entry indexes follow time
            // order; measurements without a time go last.
            list.measurements.sortWith(Comparator { m1, m2 ->
                try {
                    val date1 = m1?.measure_time?.stringToDate(Utility.UNIVERSAL_DATE_FORMAT)
                    val date2 = m2?.measure_time?.stringToDate(Utility.UNIVERSAL_DATE_FORMAT)
                    nullsLast<Date>().compare(date1, date2)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    // When either time fails to parse, this pair is compared by its raw strings,
                    // and nulls still go last.
                    nullsLast<String>().compare(m1?.measure_time, m2?.measure_time)
                }
            })
        }


        /*      while measure_time display on x-axis set that code */
        val xValueMeasureTime = ArrayList<String>()

        // All DataSet
        val lineData = LineData()

        // i is the line's position in mapList; it picks the colours, with index 1 green and every
        // other index the primary colours.
        var i = 0
        for (list in mapList) {
            val values = ArrayList<Entry>()
            var j = 0
            // The labels are cleared for each line, so the x-axis labels come from the last line
            // only. For example, with 10 and 8 measurements there are 8 labels.
            xValueMeasureTime.clear()
            for (data in list.measurements) {
                // x is the measurement's position in the sorted list, and a null value is plotted
                // as 0.
                values.add(Entry(j.toFloat(), data.value?.toFloat() ?: 0f))

                /*   while measure_time display on x-axis set that code */
                if (data.measure_time != null) {
                    // Only non-null times are added, so the label at index k is the k-th non-null
                    // time, not necessarily the time of entry k.
                    xValueMeasureTime.add(data.measure_time)
                }
                j++
            }

            // Each line is labelled in the legend by its unit, or by an empty label when the unit
            // is null.
            val dataSet = if (i == 1) {
                LineDataSet(values, list.unit ?: "").apply {
                    color = pickColor(R.color.colorPrimaryGreen)
                    setCircleColor(pickColor(R.color.colorPrimaryDarkGreen))
                    setDrawIcons(false)
                }
            } else {
                LineDataSet(values, list.unit ?: "").apply {
                    color = pickColor(R.color.colorPrimary)
                    setCircleColor(pickColor(R.color.colorPrimaryDark))
                    setDrawIcons(false)
                }
            }
            lineData.addDataSet(dataSet)
            i++
        }

        // LargeValueFormatter shortens point values with suffixes, for example 1500 shown as 1.5k.
        lineData.setValueFormatter(LargeValueFormatter())
        lineChart.data = lineData

        // x-axis labels show measure_time
        xAxis.valueFormatter = IndexAxisValueFormatter(xValueMeasureTime)

        // turn off chart description
        lineChart.description.isEnabled = false
        // Zooming cannot show fewer than 12 x units or fewer than 7 units on the left y axis.
        lineChart.setVisibleXRangeMinimum(12f)
        lineChart.setVisibleYRangeMinimum(7f, YAxis.AxisDependency.LEFT)
        lineChart.xAxis.axisMinimum = 0f
        // The x range runs from 0 to the label count; with 5 labels the axis spans 0 to 5.
        lineChart.xAxis.axisMaximum = xValueMeasureTime.size.toFloat()
        lineChart.isDragEnabled = true
        lineChart.setScaleEnabled(true)
        lineChart.setPinchZoom(true)
        // One label is requested per time; false lets the chart place them without forcing exact
        // spacing.
        lineChart.xAxis.setLabelCount(xValueMeasureTime.size, false)

        // The chart is added only after its data and axes are fully configured.
        binding.frameMain.addView(lineChart)

    }


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding here means any later access through binding throws.
        _binding = null
    }


    private fun listenViewModel() {
    }

}
