/*
 * Seeds vehicles through the API with supported-PID answers and measurement frames built in the
 * test. It then checks the screens that list and chart a vehicle's PIDs: the vehicle setting's PID
 * list, ChartActivity with its period chips, each chart or table destination it routes to by PID
 * type, and the month line chart. frame() and supported() produce the hex strings, and vehicle()
 * posts them for a new vehicle. recorded() gives a fixed history at known times, so every expected
 * value, row and label follows from sample().
 */
package com.zalvovel.vehicleapp.chart

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.zalvovel.vehicleapp.AppTest
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.models.ChartTable1Model
import com.zalvovel.vehicleapp.models.ChartTable4Model
import com.zalvovel.vehicleapp.models.MeasureFrame
import com.zalvovel.vehicleapp.models.MeasureFrameRequest
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.SaveSupportedPIDRequest
import com.zalvovel.vehicleapp.models.TableInfo
import com.zalvovel.vehicleapp.models.VehicleModel
import com.zalvovel.vehicleapp.ui.chart.ChartActivity
import com.zalvovel.vehicleapp.ui.chart.linechart.LineChartActivity
import com.zalvovel.vehicleapp.ui.measurement.NewMeasurementActivity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ChartJobsTest : AppTest() {

    private val api get() = MyApplication.instance.apiClient
    /**
     * The same pattern formats upload times and the expected chart labels, so the two compare as
     * strings.
     */
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** One ISO-TP single frame on the bus, padded to 8 bytes. */
    private fun frame(vararg bytes: Int) =
        (listOf(bytes.size) + bytes.toList()).joinToString("") { "%02X".format(it) }.padEnd(16, '0')

    /** The answers to 01 00 and 01 40 marking [pids] as supported. */
    private fun supported(pids: List<Int>) = listOf(0x00, 0x40).joinToString("") { base ->
        val b = IntArray(4)
        // Each PID p with p minus base in 1..32 sets one bit, most significant first. For 0x0C at
        // base 0, 11 gives byte 11/8 = 1 and bit 0x80 shr 3 = 0x10. For 0x51 at base 0x40, 16
        // gives byte 2 and bit 0x80.
        pids.filter { it - base in 1..32 }.forEach { b[(it - base - 1) / 8] += 0x80 shr ((it - base - 1) % 8) }
        // Each answer has six bytes after its length byte, which is 14 hex digits padded to 16.
        // The two answers are joined into one string. In the same way, frame(0x41, 0x0D, 30) gives
        // "03410D1E00000000".
        frame(0x41, base, *b)
    }

    /** A vehicle of the logged-in driver, with the supported PIDs and frames the adapter uploads. */
    private fun vehicle(vin: String, pids: List<Int>, frames: Map<LocalDateTime, String>): Int {
        // take(10) keeps the plate at ten characters, so "KR " plus the VIN becomes "KR TMBJJ7N".
        val added = api.addVehicle(VehicleModel(0, 0, "Skoda", "Octavia", 2015, vin, 0, "car", "Petrol", "1.4",
            "150", "KR $vin".take(10), "", "", "", "", "", "", "", "", "", "", "", 0, null, null)).blockingGet()
        val id = added.body()!!.data!!.get("id").asInt
        // Empty inputs skip the uploads, so a vehicle made with no PIDs has nothing supported and
        // no frames.
        if (pids.isNotEmpty()) api.saveSupportedPID(SaveSupportedPIDRequest(vin, supported(pids))).blockingGet()
        if (frames.isNotEmpty()) api.addMeasurementsFrame(MeasureFrameRequest(vin,
            frames.map { (t, hex) -> MeasureFrame(t.format(time), hex) })).blockingGet()
        return id
    }

    private fun pid(vehicleId: Int, type: String): Pid =
        api.getVehiclePids(vehicleId).blockingGet().body()!!.data!!.first { it.type == type }

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    /**
     * The first child of the nav host is the destination being shown.
     */
    private fun ChartActivity.shown(): Fragment = navHostFragment.childFragmentManager.fragments.first()

    /**
     * Null until the fragment has added its chart as the first child of frameMain.
     */
    private fun Fragment.chart(): Chart<*>? = requireView().findViewById<ViewGroup>(R.id.frameMain)!!.getChildAt(0) as Chart<*>?

    private fun Chart<*>.entries(): List<Entry> =
        data!!.getDataSetByIndex(0).let { s -> (0 until s.entryCount).map { s.getEntryForIndex(it) } }

    /**
     * Labels come from the x-axis formatter, so they show the date text for each x value.
     */
    private fun Chart<*>.label(e: Entry) = xAxis.valueFormatter!!.getFormattedValue(e.x)

    @Test
    fun vehicleSettingListsItsActivePidsAndOpensTheChartOfOne() {
        val home = logIn()
        vehicle("TMBJJ7NE0F0000001", listOf(0x01, 0x05, 0x0C, 0x0D, 0x10), emptyMap())
        val manage = home.openDrawer(R.id.nav_manage_vehicle)!!
        val vehicles = manage.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        await { (vehicles.adapter?.itemCount ?: 0) > 0 }
        vehicles.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgSetting)!!.performClick()
        val pids = next(home) as NewMeasurementActivity
        val list = pids.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The PID list loads in the background, so the test waits for rows before reading them.
        await { pids.adapter?.list?.isNotEmpty() == true }
        // The three defaults the vehicle supports are recorded until the driver chooses.
        assertEquals(listOf("Engine coolant temperature", "Engine speed", "Vehicle speed"), texts(list.laidOut()))
        assertEquals(View.GONE, pids.findViewById<View>(R.id.txtEmptyView)!!.visibility)
        // Row 1 is the engine-speed row, so its chart must receive that Pid as the SPID extra.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val chart = shadowOf(pids).nextStartedActivity
        assertEquals(ChartActivity::class.java.name, chart.component!!.className)
        assertEquals("Engine speed", (chart.getSerializableExtra(ChartActivity.SPID) as Pid).name)

        // A vehicle that supports nothing records nothing.
        val none = start(NewMeasurementActivity.getIntent(app, vehicle("TMBJJ7NE0F0000002", emptyList(), emptyMap())))
                as NewMeasurementActivity
        await { none.adapter != null }
        none.findViewById<RecyclerView>(R.id.recyclerView)!!.laidOut()
        assertEquals(View.VISIBLE, none.findViewById<View>(R.id.txtEmptyView)!!.visibility)
    }

    /** Every PID of the catalogue in one upload; sample [i] (0, 1, 2) moves each value on. */
    private fun sample(i: Int) = listOf(
        frame(0x41, 0x01, 0x81, 0x07, 0x01, 0x00), frame(0x41, 0x03, if (i == 0) 1 else 2, 0),
        frame(0x41, 0x05, 90 + 5 * i), frame(0x41, 0x0C, 0x0B + 0x14 * i, 0xB8), frame(0x41, 0x0D, 30 + 30 * i),
        frame(0x41, 0x10, 0x01, 0xF4 - i), frame(0x41, 0x12, if (i < 2) 1 else 4), frame(0x41, 0x13, 0x03),
        frame(0x41, 0x1C, 6), frame(0x41, 0x51, 1)
    ).joinToString("")

    /**
     * The PIDs that sample() answers. They serve both as the supported set and as the set of
     * frames in each upload.
     */
    private val all = listOf(0x01, 0x03, 0x05, 0x0C, 0x0D, 0x10, 0x12, 0x13, 0x1C, 0x51)

    /** A vehicle with samples 0, 1, 2 three, two and one hours ago (sent newest first), and one 30 h ago. */
    private fun recorded(): Pair<Int, List<String>> {
        // Nanos are dropped so the formatted times match the labels, which have whole seconds
        // only.
        val now = LocalDateTime.now().withNano(0)
        val times = listOf(now.minusHours(3), now.minusHours(2), now.minusHours(1))
        val id = vehicle("TMBJJ7NE0F0000003", all,
            mapOf(times[2] to sample(2), times[1] to sample(1), times[0] to sample(0), now.minusHours(30) to sample(1)))
        return id to times.map { it.format(time) }
    }

    @Test
    fun chartScreenShowsThePidAndReloadsForAnotherPeriod() {
        logIn()
        val (id, _) = recorded()
        val screen = start(ChartActivity.getIntent(app, id, pid(id, "line"))) as ChartActivity
        assertEquals("Engine speed", screen.findViewById<Toolbar>(R.id.toolbar)!!.title)
        // The fragment, its chart and the period adapter each arrive separately, so the test waits
        // for all three.
        await { screen.shown().view != null && screen.shown().chart() != null && screen.adapterPeriod != null }
        // The server's periods but the last, 24 h selected.
        val chips = screen.findViewById<RecyclerView>(R.id.recyclerViewPeriod)!!.laidOut()
        assertEquals(listOf("1 h", "6 h", "12 h", "24 h", "3 days", "7 days"), texts(chips))
        assertEquals(3, screen.adapterPeriod!!.selectedPosition)
        // Only samples 0, 1 and 2 fall within the selected 24 hours.
        assertEquals(3, screen.shown().chart()!!.entries().size)

        chips.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        await { screen.shown().chart()!!.entries().size == 4 }
        assertEquals(4, screen.adapterPeriod!!.selectedPosition)
    }

    @Test
    fun eachChartTypeShowsWhatTheServerComputed() {
        logIn()
        val (id, times) = recorded()
        // The table adapters differ in type, so their rows are read by calling getList through
        // reflection.
        fun <T> Fragment.rows(view: Int): List<T>? = requireView().findViewById<RecyclerView>(view)!!.adapter?.let {
            @Suppress("UNCHECKED_CAST")
            it.javaClass.getMethod("getList").invoke(it) as List<T>
        }
        // Each series moves only with its own sample bytes. Line follows the 0x0C pair, where
        // 0x0BB8 is 3000 and a quarter of it is 750. Spline is the 0x0D byte as sent. Bar is the
        // 0x05 byte less 40. Step is the 0x10 pair in hundredths, where 0x01F4 is 500, giving 5.
        val values = mapOf("line" to listOf(750f, 2030f, 3310f), "spline" to listOf(30f, 60f, 90f),
            "bar" to listOf(50f, 55f, 60f), "step" to listOf(5f, 4.99f, 4.98f))
        for ((type, destination) in listOf("line" to R.id.lineChartFragment, "spline" to R.id.spLineChartFragment,
                "bar" to R.id.barChartFragment, "step" to R.id.stepChartFragment, "table" to R.id.tableChartFragment,
                "table1" to R.id.table1Fragment, "table2" to R.id.table2ChartFragment, "table3" to R.id.table3ChartFragment,
                "table4" to R.id.table4ChartFragment, "table5" to R.id.table5ChartFragment)) {
            val screen = start(ChartActivity.getIntent(app, id, pid(id, type))) as ChartActivity
            // The PID's type alone decides which destination ChartActivity opens, so it is checked
            // before the contents.
            assertEquals(type, destination, screen.navController.currentDestination!!.id)
            val shown = screen.shown()
            when (type) {
                in values -> {
                    await { shown.chart() != null }
                    val chart = shown.chart()!!
                    assertEquals(type, values[type], chart.entries().map { it.y })
                    // Labels come out oldest first, although recorded() uploaded the samples
                    // newest first.
                    assertEquals(type, times, chart.entries().map { chart.label(it) })
                }
                "table" -> {
                    await { shown.rows<Any>(R.id.recyclerViewIgnitionTest) != null }
                    assertEquals(listOf("MIL" to "On", "Trouble codes" to "1"),
                        shown.rows<TableInfo>(R.id.recyclerViewStartTest)!!.map { it.name to it.description })
                    assertEquals(listOf("Misfire", "Fuel system", "Components"),
                        shown.rows<TableInfo>(R.id.recyclerViewBaseTest)!!.map { it.name })
                    assertEquals(listOf("Yes", "No", "No", "No", "No", "No", "No", "No"),
                        shown.rows<TableInfo>(R.id.recyclerViewIgnitionTest)!!.map { it.is_available })
                }
                "table1" -> {
                    await { shown.rows<Any>(R.id.recyclerViewSecond) != null }
                    assertEquals(listOf("Open loop due to insufficient engine temperature",
                        "Closed loop, using oxygen sensor feedback"),
                        shown.rows<ChartTable1Model>(R.id.recyclerViewFirst)!!.map { it.description })
                    // PID 0x03 sends 1 then 2 as its first byte, giving two descriptions. Its
                    // second byte stays 0, giving a single row.
                    assertEquals(listOf("No fuel system"), shown.rows<ChartTable1Model>(R.id.recyclerViewSecond)!!.map { it.description })
                }
                "table2" -> {
                    await { shown.rows<Any>(R.id.recyclerView) != null }
                    assertEquals(listOf("Yes", "Yes", "No", "No", "No", "No", "No", "No"),
                        shown.rows<TableInfo>(R.id.recyclerView)!!.map { it.is_available })
                }
                "table3" -> {
                    await { shown.rows<Any>(R.id.recyclerView) != null }
                    // PID 0x1C is 6 in every sample, so a single row carries the time of its first
                    // sample.
                    assertEquals(listOf("6" to "EOBD (Europe)" to times[0]),
                        shown.rows<ChartTable1Model>(R.id.recyclerView)!!.map { it.value to it.description to it.measure_time })
                }
                else -> {
                    await { shown.rows<Any>(R.id.recyclerView) != null }
                    val rows = shown.rows<ChartTable4Model>(R.id.recyclerView)!!.map { it.name to it.measure_time }
                    // A row appears only when the value changes. PID 0x12 is 1 in samples 0 and 1
                    // and 4 in sample 2, so table5 has rows at times[0] and times[2]. The constant
                    // 0x51 gives one row.
                    assertEquals(if (type == "table4") listOf("Gasoline" to times[0])
                        else listOf("Upstream" to times[0], "From the outside atmosphere or off" to times[2]), rows)
                }
            }
        }
    }

    @Test
    fun monthChartPlacesEachMeasurementAtItsDay() {
        logIn()
        // The days are three, two and one days ago, oldest first.
        val days = (3 downTo 1).map { LocalDate.now().minusDays(it.toLong()) }
        val id = vehicle("TMBJJ7NE0F0000004", all, mapOf(days[0].atTime(10, 0) to sample(0),
            days[0].atTime(11, 0) to sample(1), days[1].atTime(10, 0) to sample(2), days[2].atTime(9, 0) to sample(1)))
        val screen = start(LineChartActivity.getIntent(app, id, pid(id, "line")))
        val chart = screen.findViewById<LineChart>(R.id.chart)!!
        await { chart.data != null }
        // x counts days from the first measurement's day, so the two readings on days[0] share 0
        // and the next two days get 1 and 2.
        assertEquals(listOf(0f, 0f, 1f, 2f), chart.entries().map { it.x })
        assertEquals(listOf(days[0], days[0], days[1], days[2]).map { it.toString() }, chart.entries().map { chart.label(it) })
    }
}
