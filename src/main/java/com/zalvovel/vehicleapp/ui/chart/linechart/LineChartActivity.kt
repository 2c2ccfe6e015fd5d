/*
 * Shows a vehicle's measurements for one Pid as a line chart with MPAndroidChart. onCreate
 * inflates the binding, injects dependencies and calls init, which reads the intent extras, builds
 * the ChartViewModel, ties its loading state to a progress dialog and starts the request.
 * getLineChartApi parses the first JSON object of the response into a LineChartModel and hands it
 * to setChart. setChart sorts the measurements, groups them by calendar day on the x axis and
 * styles the axes and legend. setChart2, setData and setChart3 draw charts from fixed or randomly
 * generated values instead of the response.
 */
package com.zalvovel.vehicleapp.ui.chart.linechart

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import java.text.ParseException
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.Gson
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityLineChartBinding
import com.zalvovel.vehicleapp.helper.convertDate
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.pickColor
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.stringToDate
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.Utility
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.LineChartModel
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class LineChartActivity : BaseActivity() {

    private var vehicleId: Int = 0
    private lateinit var binding: ActivityLineChartBinding
    private var pidObj: Pid? = null
    /**
     * Sent as the second argument of PidMeasurementRequest together with vehicleId.
     */
    val periodDuration = 730
    private lateinit var dialog: Dialog

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>
    private lateinit var viewModel: ChartViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLineChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection has to run before init, because init reads the lateinit viewModelFactory, and
        // reading it unset would throw.
        MyApplication.component.inject(this)
        init()
    }

    private fun init() {
        vehicleId = intent.getIntExtra(VEHICLE_ID, 0)
        pidObj = intent.getSerializableExtra(SPID) as Pid?
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChartViewModel::class.java)
        dialog = getProgressDialog()
        // The dialog is created just above so that this observer can show or dismiss it on each
        // loading change.
        viewModel.loadingState.observe(this@LineChartActivity, Observer { load ->
            if (load) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        })
        getLineChartApi(pidObj?.pid ?: 0, PidMeasurementRequest(vehicleId, periodDuration))
    }

    private fun getLineChartApi(pid: Int, pidMeasurementRequest: PidMeasurementRequest) {
        val disposable = viewModel.getLineChart(pid, pidMeasurementRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .doAfterTerminate {
            }
            .subscribeWithErrorPars({ response ->
                val jobj = response.data
                    ?.getAsJsonObject("0")
                // If data is null or has no "0" key, jobj is null and its toString() is "null".
                // Gson parses that to null, so the let below skips setChart.
                val lineChartObj = Gson().fromJson(jobj.toString(), LineChartModel::class.java)
                lineChartObj?.let { setChart(it) }
            }, { error ->
                when (error) {
                    is ErrorResult.ErrorMessage -> showToast(this@LineChartActivity, error.errorMessage)
                    is ErrorResult.ErrorThrowable -> Timber.e(error.throwable)
                }
            })
        // Hands the subscription to the base class's autoDispose instead of keeping it here.
        autoDispose(disposable)
    }

    private fun setChart(lineChartObj: LineChartModel) {
        val xAxis: XAxis = binding.chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f
        xAxis.textColor = pickColor(R.color.black)
        // Puts labels between grid lines rather than under them.
        xAxis.setCenterAxisLabels(true)


        val leftAxis: YAxis = binding.chart.axisLeft
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.isEnabled = true
        leftAxis.enableGridDashedLine(10f, 10f, 0f)

        val rightAxis: YAxis = binding.chart.axisRight
        rightAxis.isEnabled = false
        val legend = binding.chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.form = Legend.LegendForm.LINE
        legend.textSize = 11f

        val values: ArrayList<Entry> = ArrayList()

        // order by measure time, falling back to plain string order if a date can't be parsed;
        // measurements without a time go last
        lineChartObj.measurements.sortWith(
            Comparator { o1, o2 ->
                try {
                    val date1: Date? = o1?.measure_time?.let { it.stringToDate(Utility.UNIVERSAL_DATE_FORMAT) }
                    val date2 = o2?.measure_time?.let { it.stringToDate(Utility.UNIVERSAL_DATE_FORMAT) }
                    nullsLast<Date>().compare(date1, date2)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    nullsLast<String>().compare(o1?.measure_time, o2?.measure_time)
                }
            }
        )
        // Holds each distinct day label once, in first-seen order, and the position in this list
        // becomes the x value. Because the list is built after sorting, it ends up in ascending
        // day order.
        val xdataList = ArrayList<String>()
        lineChartObj.measurements.forEach {
            var xvalue: String? = null
            it.measure_time?.let { time ->
                xvalue = time.convertDate(Utility.UNIVERSAL_DATE_FORMAT, Utility.DATE_YYYY_MM_DD)
            }
            val index: Int
            // Several measurements on one day share an x. For example, times d1 10:00, d1 12:00
            // and d2 give labels [d1, d2] and x values 0, 0, 1.
            index = if (xdataList.contains(xvalue)) {
                xdataList.indexOf(xvalue)
            } else {
                xvalue?.let {
                    xdataList.add(it)
                }
                // A null xvalue adds nothing, so its entry takes the last existing day's index, or
                // -1 if no label exists yet. Timeless measurements are sorted last, so they stack
                // on the final day.
                xdataList.size - 1
            }
            // A missing value is plotted as 0 rather than being dropped.
            values.add(Entry(index.toFloat(), it.value?.toFloat() ?: 0f))
        }

        val set1 = LineDataSet(values, "count")
        set1.color = pickColor(R.color.colorPrimary)
        set1.setDrawIcons(false)

        val data = LineData(set1)
        // Abbreviates large y values in point labels, for example 1500 shows as 1.5k.
        data.setValueFormatter(LargeValueFormatter())

        binding.chart.data = data

        // Maps each integer x back to its day string in xdataList.
        binding.chart.xAxis.valueFormatter = IndexAxisValueFormatter(xdataList)
        binding.chart.description.isEnabled = false

        binding.chart.xAxis.axisMinimum = 0f
        // The range ends one slot past the last index, for example three days at x 0 to 2 give an
        // axis from 0 to 3.
        binding.chart.xAxis.axisMaximum = xdataList.size.toFloat()
        binding.chart.isDragEnabled = true
        binding.chart.setScaleEnabled(true)
        binding.chart.setPinchZoom(true)
        // Asks for one label per day so that each grouped day can be labelled.
        binding.chart.xAxis.setLabelCount(xdataList.size)
        // Recalculates the chart from the new data before invalidate redraws it.
        binding.chart.notifyDataSetChanged()
        binding.chart.invalidate()


    }


    /**
     * Sets up a chart with a white background and touch, drag and pinch-zoom enabled. The left
     * axis runs from -50 to 200 with dashed limit lines at 150 and -30, and it is filled with
     * generated data from setData.
     */
    private fun setChart2() {

        binding.chart.setBackgroundColor(Color.WHITE)

        val upperLimit = 150f
        val lowerLimit = -30f

        binding.chart.description.isEnabled = false

        binding.chart.setTouchEnabled(true)
        binding.chart.setDrawGridBackground(false)

        binding.chart.isDragEnabled = true
        binding.chart.setScaleEnabled(true)
        binding.chart.setPinchZoom(true)

        val xAxis: XAxis = binding.chart.xAxis
        xAxis.enableGridDashedLine(10f, 10f, 0f)

        val leftAxis: YAxis = binding.chart.axisLeft
        val rightAxis: YAxis = binding.chart.axisRight
        rightAxis.isEnabled = false

        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.axisMaximum = 200f
        leftAxis.axisMinimum = -50f


        val tenLimit = LimitLine(9.0f, "Index 10")
        tenLimit.lineWidth = 4f
        tenLimit.enableDashedLine(10f, 10f, 0f)
        tenLimit.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        tenLimit.textSize = 10f


        val upperLimitLine = LimitLine(upperLimit, "Upper Limit")
        upperLimitLine.lineWidth = 4f
        upperLimitLine.enableDashedLine(10f, 10f, 0f)
        upperLimitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        upperLimitLine.textSize = 10f

        val lowerLimitLine = LimitLine(lowerLimit, "Lower Limit")
        lowerLimitLine.lineWidth = 4f
        lowerLimitLine.enableDashedLine(10f, 10f, 0f)
        lowerLimitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        lowerLimitLine.textSize = 10f

        // Draws the limit lines under the plotted line so they do not hide points.
        leftAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)
        leftAxis.addLimitLine(upperLimitLine)
        leftAxis.addLimitLine(lowerLimitLine)

        // 45 points, each random in [0, 180) minus 30, so they fall between the -30 and 150 limit
        // lines.
        setData(45, 180f)

        // draw points over time
        binding.chart.animateX(1500)

        // get the legend (only possible after setting data)
        val legend: Legend = binding.chart.legend

        // draw legend entries as lines
        legend.form = Legend.LegendForm.LINE
    }

    /**
     * Builds count entries at x 0 to count-1 with y equal to random*range - 30. For example, range
     * 180 gives y in [-30, 150).
     */
    private fun setData(count: Int, range: Float) {
        val values = ArrayList<Entry>()

        for (i in 0 until count) {
            val value = (Math.random() * range).toFloat() - 30
            values.add(Entry(i.toFloat(), value))
        }

        val set1: LineDataSet
        // If the chart already holds a dataset, only the values of the first one are replaced and
        // every level is notified. This keeps the existing styling instead of building a new set.
        if (binding.chart.data != null && binding.chart.data!!.dataSetCount > 0) {
            set1 = binding.chart.data!!.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            set1.notifyDataSetChanged()
            binding.chart.data!!.notifyDataChanged()
            binding.chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, "DataSet 1")
            set1.setDrawIcons(false)

            // draw dashed line
            set1.enableDashedLine(10f, 5f, 0f)

            // black lines and points
            set1.color = Color.BLACK
            set1.setCircleColor(Color.BLACK)

            // line thickness and point size
            set1.lineWidth = 1f
            set1.circleRadius = 3f

            // draw points as solid circles
            set1.setDrawCircleHole(false)

            // customize legend entry
            set1.formLineWidth = 1f
            // Gives the legend line the same 10-on/5-off dash as the plotted line.
            set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            set1.formSize = 15f

            // text size of values
            set1.valueTextSize = 9f

            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f)

            // set the filled area
            set1.setDrawFilled(true)
            // Fills the area down to the left axis minimum, which is -50 when setChart2 configures
            // the axis.
            set1.fillFormatter =
                IFillFormatter { dataSets, dataProvider -> binding.chart.axisLeft.axisMinimum }

            // set color of filled area
            set1.fillColor = Color.BLACK
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the data sets

            // create a data object with the data sets
            val data = LineData(dataSets)

            // set data
            binding.chart.data = data
            // Only the new-dataset branch redraws here. The reuse branch relies on the notify
            // calls above.
            binding.chart.invalidate()
        }
    }

    /**
     * Plots five fixed points. Each entry takes the array value as x and its position as y, so the
     * first entry is (5, 0).
     */
    private fun setChart3() {
        val yvalue = arrayOf(5f, 15f, 3f, 10f, 4f)

        val chartEntries = ArrayList<Entry>()

        for (i in yvalue.indices) {
            chartEntries.add(Entry(yvalue[i], i.toFloat()))
        }

        val chartDataSet = LineDataSet(chartEntries, "Line")

        val lineData = LineData(chartDataSet)
        binding.chart.data = lineData
        binding.chart.invalidate()
    }

    companion object {
        const val VEHICLE_ID = "vehicle_id"
        const val SPID = "spid"
        /**
         * Packs the vehicle id and Pid under the same keys that init reads back. The Pid goes in
         * as a Serializable extra, matching getSerializableExtra.
         */
        fun getIntent(context: Context, vehicleId: Int, pidObj: Pid): Intent {
            val intent = Intent(context, LineChartActivity::class.java)
            intent.putExtra(VEHICLE_ID, vehicleId)
            intent.putExtra(SPID, pidObj)
            return intent
        }
    }
}
