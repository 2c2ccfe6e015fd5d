/*
 * Shows one PID's measurements for a vehicle as a bar chart that can be scrolled and zoomed.
 * onCreate reads the vehicle id and the Pid from the arguments. onViewCreated then sets up the
 * view model and an RxBus listener before making the first fetch. Each fetch uses the current
 * periodDuration, and a later one can be started by an "rxEventPeriod" event. The reply's "0" JSON
 * object becomes a LineChartModel and is passed to setChart. setChart replaces whatever frameMain
 * held with a newly built chart, so repeated fetches never stack charts.
 */
package com.zalvovel.vehicleapp.ui.chart.barchart

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.ParseException
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.FragmentBarChartBinding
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
import java.util.Comparator
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class BarChartFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ChartViewModel>
    /**
     * Throws a NullPointerException outside the span between onCreateView and onDestroy, because
     * _binding is null there.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentBarChartBinding? = null
    private lateinit var viewModel: ChartViewModel
    private var dialog: Dialog? = null
    private var vehicleId: Int = 0
    private var pidObj: Pid? = null
    /**
     * Sent as the period of every request. It starts at 24 and is replaced by numeric values that
     * arrive over RxBus.
     */
    var periodDuration = 24

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.component.inject(this)
        arguments?.let {
            vehicleId = it.getInt("vehicle_id")
            // If "spid" is absent, pidObj stays null and getBarChartApi never sends a request.
            pidObj = it.getSerializable("spid") as Pid?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBarChartBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        listenViewModel()
        getBarChartApi()
    }

    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChartViewModel::class.java)
        dialog = getProgressDialog()
        // Listens for period changes from other screens for as long as autoDispose keeps the
        // subscription. Events with any other key are ignored.
        RxBus.instance?.listenBundleData()?.subscribe({
            if (it.key == "rxEventPeriod") {
                val value = it.data.getString("value")
                if (value.isNumeric()) {
                    // A value such as "48" sets the period to 48 and reloads the chart at once. A
                    // non-numeric value changes nothing.
                    periodDuration = value?.toInt() ?: 0
                    getBarChartApi()
                }
            }
        })?.let(::autoDispose)
    }

    private fun listenViewModel() {
    }


    private fun getBarChartApi() {
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.no_internet))
            return
        }
        // The Pid's number falls back to 0 when it is null, so the request is still sent.
        pidObj?.let {
            autoDispose(
                subscribeWithErrorPars(
                    viewModel.getBarChart(
                        pid = it.pid ?: 0,
                        pidRequest = PidMeasurementRequest(
                            vehicleId,
                            period = periodDuration
                        )
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                        }.doAfterTerminate {
                        },
                    {
                        Timber.e(it.data.toString())
                        // Only the object under key "0" is charted. If it is missing, toString
                        // gives "null", Gson returns null for that, and nothing is drawn.
                        val jsonObject = it.data?.getAsJsonObject("0")
                        val lineChartObj: LineChartModel? =
                            Gson().fromJson(jsonObject.toString(), object : TypeToken<LineChartModel>() {}.type)
                        lineChartObj?.let { setChart(it) }
                    },
                    {
                        // A server message is shown to the user. A throwable is only logged.
                        when (it) {
                            is ErrorResult.ErrorMessage -> showToast(it.errorMessage)
                            is ErrorResult.ErrorThrowable -> Timber.e(it.throwable)
                        }
                    }
                )
            )
        }
    }


    private fun setChart(lineChartObj: LineChartModel) {
        // Clears the previous chart so a reload with a new period shows just one chart.
        binding.frameMain.removeAllViews()
        val chart = BarChart(requireActivity())
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        xAxis.setGranularityEnabled(true)
        xAxis.granularity = 5.0f
        xAxis.textColor = pickColor(R.color.black)
        xAxis.setCenterAxisLabels(true)
        xAxis.labelRotationAngle = -45f
        val leftAxis = chart.axisLeft
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.isEnabled = true
        leftAxis.isGranularityEnabled = true;
        leftAxis.granularity = 1f
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.form = Legend.LegendForm.LINE
        legend.textSize = 11f
        val values = ArrayList<BarEntry>()

        val xAxisList = ArrayList<String>()
        // Sort by parsed date; fall back to plain string order if parsing fails; measurements
        // without a time go last
        lineChartObj.measurements.sortWith(Comparator { o1, o2 ->
            try {
                // stringToDate may throw a ParseException. When it does, this pair is compared as
                // plain strings instead.
                val d1: Date? = o1?.measure_time?.stringToDate(Utility.UNIVERSAL_DATE_FORMAT)
                val d2: Date? = o2?.measure_time?.stringToDate(Utility.UNIVERSAL_DATE_FORMAT)
                nullsLast<Date>().compare(d1, d2)

            } catch (ex: ParseException) {
                ex.printStackTrace()
                nullsLast<String>().compare(o1?.measure_time, o2?.measure_time)
            }
        })

        // Bars are placed by position after sorting. For times t2, null, t1 with t1 earlier, the
        // order becomes t1, t2, null, giving bars at x 0, 1, 2. Only the two non-null times become
        // labels, so the last bar has none.
        for ((i, measurement) in lineChartObj.measurements.withIndex()) {
            val measure_time = measurement.measure_time
            // A missing value draws a bar of zero height rather than dropping the entry.
            val drawVal = measurement.value?.toFloat() ?: 0f
            values.add(BarEntry(i.toFloat(), drawVal))

            measure_time?.let { xAxisList.add(it) }
        }
        // The unit is the data set's legend label. It is empty when the model has none.
        val unit = lineChartObj.unit ?: ""
        val set1 = BarDataSet(values, unit)
        set1.color = pickColor(R.color.colorPrimary)
        set1.setDrawIcons(false)
        val data = BarData(set1)
        data.setValueFormatter(LargeValueFormatter())
        chart.data = data
        val xAxisFormatter = IndexAxisValueFormatter(xAxisList)
        val xAxis1 = chart.xAxis
        xAxis1.valueFormatter = xAxisFormatter
        val description = chart.description
        description.isEnabled = false
        val barData = chart.barData
        // Each bar is 0.4 x-units wide and centred on its integer index, which leaves a 0.6 gap
        // between neighbours.
        barData.barWidth = 0.4f
        // Zooming cannot narrow the view below 9 x-units or 7 units of the left axis.
        chart.setVisibleXRangeMinimum(9f)
        chart.setVisibleYRangeMinimum(7.0f, YAxis.AxisDependency.LEFT);
        chart.xAxis.axisMinimum = 0f;
        // The axis runs from 0 to the number of labels, so with three labels it spans 0 to 3.
        chart.xAxis.axisMaximum = xAxisList.size.toFloat()
        chart.setDragEnabled(true)
        chart.setScaleEnabled(true)
        chart.setPinchZoom(true)
        chart.getXAxis().setLabelCount(xAxisList.size,false)

        binding.frameMain.addView(chart)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view binding so the fragment stops holding the inflated views.
        _binding = null
    }

}
