/*
 * Drives the vehicle screens end to end under Robolectric. Each test logs in, then seeds vehicles,
 * supported PIDs or measurement frames through the app's own API client with blocking calls. It
 * then opens a screen, waits until the asynchronous load shows in the views, asserts on them, and
 * often re-reads the server to confirm what was saved. The helpers at the bottom lay out
 * RecyclerViews so their rows exist, and read dropdown adapters, tab titles and the pager
 * adapter's data. They also feed a finished activity's result back to HomeActivity, and drive the
 * date-range picker and the swipe refresh through fields the widgets keep private.
 */
package com.zalvovel.vehicleapp.vehicle

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.zalvovel.vehicleapp.AppTest
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.models.Frames
import com.zalvovel.vehicleapp.models.MeasureFrame
import com.zalvovel.vehicleapp.models.MeasureFrameRequest
import com.zalvovel.vehicleapp.models.SaveErrorParamRequest
import com.zalvovel.vehicleapp.models.SaveSupportedPIDRequest
import com.zalvovel.vehicleapp.models.VehicleModel
import com.zalvovel.vehicleapp.ui.fuel.FuelActivity
import com.zalvovel.vehicleapp.ui.home.HomeActivity
import com.zalvovel.vehicleapp.ui.measurement.MeasurementActivity
import com.zalvovel.vehicleapp.ui.measurement.view.MeasurementAdapter
import com.zalvovel.vehicleapp.ui.params.ParamListActivity
import com.zalvovel.vehicleapp.ui.vehicle.AddVehicleActivity
import com.zalvovel.vehicleapp.ui.vehicle.ManageVehicleFragment
import com.zalvovel.vehicleapp.ui.vehiclecode.VehicleErrorActivity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Several tests assert an empty vehicle list on the server, so each test expects to start with no
 * vehicles for the driver that logIn creates or uses.
 */
class VehicleJobsTest : AppTest() {

    /**
     * The getter reads MyApplication.instance on every use, so calls go to whatever client the
     * application holds at that moment rather than one captured when the test object is built.
     */
    private val api get() = MyApplication.instance.apiClient

    @Test
    fun listShowsManufacturerModelPlateAndYearOfEachVehicle() {
        // Both vehicles are added before the list opens, so its first load already holds them.
        val home = logIn()
        vehicle("WX 1001", manufacturer = "Volvo", model = "V40", year = 2015)
        vehicle("KR 2002", manufacturer = "Skoda", model = "Octavia", year = 2019)
        // recycler(2) waits for both rows. The expected rows follow insertion order, with the
        // columns manufacturer, model, plate and year.
        val recycler = manage(home).recycler(2)
        assertEquals(listOf(listOf("Volvo", "V40", "WX 1001", "2015"), listOf("Skoda", "Octavia", "KR 2002", "2019")),
            rows(recycler).map { texts(it) })
    }

    @Test
    fun addSearchesAfterTheDebounceRejectsBadInputAndSavesGoodInput() {
        val home = logIn()
        val list = manage(home)
        list.requireView().findViewById<View>(R.id.fabAdd)!!.performClick()
        val add = next(home) as AddVehicleActivity
        val make = add.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView)!!
        val model = add.findViewById<AutoCompleteTextView>(R.id.autoCompleteModelTv)!!
        // These counts are the size the make, model and driver lists must reach before typing
        // starts. A different server list makes the test time out here rather than fail an
        // assertion.
        await { make.adapter?.count == 18 && model.adapter?.count == 30 && add.dropdown(R.id.autoTextDriver).isNotEmpty() }
        assertEquals(listOf("Sedan", "Hatchback", "Estate", "SUV", "Coupe", "Convertible", "Van"), add.dropdown(R.id.autoTextBody))
        assertEquals(listOf("Petrol", "Diesel", "LPG", "CNG", "Electric", "Hybrid"), add.dropdown(R.id.autoTextFuelPrimary))
        assertEquals(listOf("None", "LPG", "CNG", "Electric"), add.dropdown(R.id.autoTextFuelSecondary))
        assertEquals(3, add.dropdown(R.id.autoTextDriver).size)

        // Matches that only the server's search finds (inside the name), offered once the typing
        // pauses; picking one fills the field without searching again.
        make.setText("olv")
        await { add.dropdown(R.id.autoCompleteTextView) == listOf("Volvo") && make.isPopupShowing }
        // pick() takes the first offer. The wait on isSelected clearing comes before the model
        // field is typed into.
        make.pick()
        await { !add.isSelected }
        model.setText("olf")
        await { add.dropdown(R.id.autoCompleteModelTv) == listOf("Golf") && model.isPopupShowing }
        model.pick()
        await { !add.isSelected }
        // The make dropdown still holds only "Volvo", showing that filling the field by the pick
        // did not start a fresh search that would change the offers.
        assertEquals(listOf("Volvo"), add.dropdown(R.id.autoCompleteTextView))

        val vin = add.findViewById<EditText>(R.id.editVin)!!
        val plate = add.findViewById<EditText>(R.id.editPlate)!!
        val submit = add.findViewById<View>(R.id.btnSubmit)!!
        vin.setText("YV1MV")
        plate.setText("WX 3003")
        submit.performClick()
        // A 5-character VIN fails the 17-character rule at submit, and nothing is saved.
        assertEquals("Vin must be 17 character long", vin.error)
        vin.setText("")
        plate.setText("")
        // 700 ms pass after the fields are cleared, the same wait the test uses before each later
        // submit.
        idleFor(700)
        submit.performClick()
        // With both fields empty, the plate shows the required-field message from resources.
        assertEquals(app.getString(R.string.validation_required), plate.error)
        // Neither rejected submit reached the server.
        assertTrue(api.getVehicleListApi().blockingGet().data!!.isEmpty())

        // Exactly 17 characters, so the length rule passes; the make and model picked above are
        // kept.
        vin.setText("YV1MV84A1F2345678")
        plate.setText("WX 3003")
        add.findViewById<EditText>(R.id.editYear)!!.setText("2016")
        idleFor(700)
        submit.performClick()
        // The screen finishes itself after a successful save, and the toast text is checked once
        // it has.
        await { add.isFinishing }
        assertEquals("Vehicle added.", ShadowToast.getTextOfLatestToast())
        // Robolectric does not deliver activity results on its own, so the add screen's result is
        // handed back here before the list reloads to one row.
        home.returnFrom(add)
        val recycler = list.recycler(1)
        assertEquals(listOf("Volvo", "Golf", "WX 3003", "2016"), texts(rows(recycler)[0]))
    }

    @Test
    fun editOpensFilledFromTheServerAndTheListShowsTheChange() {
        val home = logIn()
        vehicle("WX 1001")
        vehicle("KR 2002", manufacturer = "Skoda", model = "Fabia")
        val list = manage(home)
        // Index 1 is the second row, KR 2002, so the edit screen must load that vehicle rather
        // than the first.
        rows(list.recycler(2))[1].findViewById<View>(R.id.imgEdit)!!.performClick()
        val edit = next(home) as AddVehicleActivity
        val plate = edit.findViewById<EditText>(R.id.editPlate)!!
        // The form fills asynchronously from the server; the plate text is the signal that loading
        // ended.
        await { plate.text.toString() == "KR 2002" }
        assertEquals("Edit Vehicle", edit.findViewById<TextView>(R.id.txtTitle)!!.text.toString())
        assertEquals("Fabia", edit.findViewById<EditText>(R.id.autoCompleteModelTv)!!.text.toString())
        plate.setText("KR 2020")
        edit.findViewById<View>(R.id.btnSubmit)!!.performClick()
        await { edit.isFinishing }
        assertEquals("Vehicle updated.", ShadowToast.getTextOfLatestToast())
        home.returnFrom(edit)
        // The edited vehicle stays at position 1, and only its plate column changes.
        await { texts(rows(list.recycler(2))[1])[2] == "KR 2020" }
        // The server keeps the order of both vehicles, with only the second plate changed.
        assertEquals(listOf("WX 1001", "KR 2020"), api.getVehicleListApi().blockingGet().data!!.map { it.plate })
    }

    @Test
    fun deleteRemovesTheVehicleOfThatRowAndTheEmptyViewShowsWhenNoneIsLeft() {
        val home = logIn()
        vehicle("WX 1001")
        vehicle("KR 2002")
        val list = manage(home)
        // The row view is kept after deletion so it can be tapped while detached.
        val deleted = rows(list.recycler(2))[1]
        deleted.findViewById<View>(R.id.imgDelete)!!.performClick()
        // The adapter drops to one item after the server call, which is what the wait polls for.
        await { list.recycler(1).adapter!!.itemCount == 1 }
        assertEquals("Vehicle deleted.", ShadowToast.getTextOfLatestToast())
        // A tap on the removed row before the list is laid out again has no position: it opens
        // the add screen.
        deleted.findViewById<View>(R.id.imgEdit)!!.performClick()
        val add = next(home) as AddVehicleActivity
        assertEquals(app.getString(R.string.screen_add_vehicle), add.findViewById<TextView>(R.id.txtTitle)!!.text.toString())
        assertEquals(listOf("WX 1001"), api.getVehicleListApi().blockingGet().data!!.map { it.plate })
        val empty = list.requireView().findViewById<View>(R.id.txtEmptyView)!!
        // The empty view stays hidden while one vehicle remains.
        assertEquals(View.GONE, empty.visibility)

        rows(list.recycler(1))[0].findViewById<View>(R.id.imgDelete)!!.performClick()
        await { list.recycler(0).adapter!!.itemCount == 0 }
        assertTrue(api.getVehicleListApi().blockingGet().data!!.isEmpty())
        // Deleting the last vehicle empties both the server and the adapter, and the empty view
        // turns visible.
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun errorCodesShowTheServersCodesWithTheirServiceNumbers() {
        val home = logIn()
        vehicle("WX 1001", vin = VIN)
        val list = manage(home)
        rows(list.recycler(1))[0].findViewById<View>(R.id.imgError)!!.performClick()
        var errors = next(home) as VehicleErrorActivity
        // No error frames exist yet, so the adapter switches on its empty view instead of listing
        // codes.
        await { errors.adapter!!.enableEmptyView }
        assertEquals(View.VISIBLE, errors.findViewById<View>(R.id.txtEmptyView)!!.visibility)

        // Stored (03) and pending (07) codes, as the adapter reads them from the car.
        api.saveErrorPID(SaveErrorParamRequest(VIN, listOf(Frames(time(0), "0643020133030000"),
            Frames(time(0), "0447010420000000")))).blockingGet()
        // As in the other tests, 700 ms pass before the same row's button is tapped a second time.
        idleFor(700)
        rows(list.recycler(1))[0].findViewById<View>(R.id.imgError)!!.performClick()
        errors = next(home) as VehicleErrorActivity
        await { errors.adapter!!.list.isNotEmpty() }
        // The three codes from both frames are listed in code order, each with the service number
        // of the frame it came from.
        assertEquals(listOf(listOf("P0133", "03"), listOf("P0300", "03"), listOf("P0420", "07")),
            rows(errors.findViewById<RecyclerView>(R.id.recyclerView)!!).map { texts(it) })
        assertEquals(View.GONE, errors.findViewById<View>(R.id.txtEmptyView)!!.visibility)
    }

    @Test
    fun pidChoiceShowsActiveFirstAndSavesTheTickedOnes() {
        val home = logIn()
        // The id returned by the server is kept to query the vehicle's PIDs at the end.
        val id = vehicle("WX 1001", vin = VIN)
        // The supported answer gives the list its four PIDs.
        api.saveSupportedPID(SaveSupportedPIDRequest(VIN, SUPPORTED)).blockingGet()
        val list = manage(home)
        val spid = rows(list.recycler(1))[0].findViewById<View>(R.id.imgSpid)!!
        spid.performClick()
        var params = next(home) as ParamListActivity
        await { params.adapter!!.list.size == 4 }
        // Active PIDs come first. Of the four, the mass air flow rate starts inactive.
        assertEquals(listOf("Engine coolant temperature" to true, "Engine speed" to true, "Vehicle speed" to true,
            "Mass air flow rate" to false), params.pids())

        // Ticking the all box ticks every row; un-ticking row 0, the coolant temperature, then
        // leaves three.
        params.findViewById<View>(R.id.chkboxAll)!!.performClick()
        await { params.pids().all { it.second } }
        rows(params.findViewById<RecyclerView>(R.id.recyclerView)!!)[0].findViewById<View>(R.id.chkbox)!!.performClick()
        await { !params.pids()[0].second }
        params.findViewById<View>(R.id.btnSave)!!.performClick()
        await { params.isFinishing }
        // The toast counts the ticked PIDs, 3 here.
        assertEquals("3 parameters will be recorded.", ShadowToast.getTextOfLatestToast())
        // 12, 13 and 16 are 0x0C, 0x0D and 0x10: engine speed, vehicle speed and mass air flow,
        // the three left ticked.
        assertEquals(listOf(12, 13, 16), api.getVehiclePids(id).blockingGet().body()!!.data!!.filter { it.is_active }.map { it.pid })

        idleFor(700)
        spid.performClick()
        params = next(home) as ParamListActivity
        await { params.adapter!!.list.size == 4 }
        // Reopened, the three now active PIDs come first and the coolant temperature moves to the
        // end.
        assertEquals(listOf("Engine speed" to true, "Vehicle speed" to true, "Mass air flow rate" to true,
            "Engine coolant temperature" to false), params.pids())
    }

    @Test
    fun fuelConsumptionOpensFromTheRowForTheLastWeekAndThePickedRange() {
        val home = logIn()
        vehicle("WX 1001", vin = VIN)
        // Mass air flow 5 g/s at 50 km/h today; 10 g/s at 40 km/h three weeks ago.
        frames(time(0) to "04411001F4000000 03410D3200000000", time(21) to "04411003E8000000 03410D2800000000")
        val list = manage(home)
        // A tap on the row itself, not on one of its icons, opens the fuel screen.
        rows(list.recycler(1))[0].performClick()
        val fuel = next(home) as FuelActivity
        await { fuel.shown().isNotEmpty() }
        assertEquals(listOf("Fuel consumption (l/100 km)", "Fuel rate (l/h)"), fuel.tabs())
        // The default range is the last 7 days, so only today's frame counts: one value per tab.
        assertEquals(listOf(listOf(3.29), listOf(1.64)), fuel.shown().map { t -> t.measurements!!.map { it.value } })
        // The requested start date is today minus 7 days in local time.
        assertEquals(LocalDate.now().minusDays(7).toString(), fuel.shown()[0].startDate)

        // Days 25 to 15 ago include only the frame from 21 days ago, which gives the other pair of
        // values.
        fuel.pickRange(25, 15)
        await { fuel.shown()[0].startDate != LocalDate.now().minusDays(7).toString() }
        assertEquals(listOf(listOf(8.22), listOf(3.29)), fuel.shown().map { t -> t.measurements!!.map { it.value } })
    }

    @Test
    fun pickedRangeIsRequestedAsThePickedDaysWestOfUtc() {
        // The default zone is saved here and restored in finally, so later tests see the zone they
        // started with.
        val zone = TimeZone.getDefault()
        // New York lies west of UTC, while the picker selects days in UTC milliseconds. The
        // assertion checks that the local dates requested still match the picked days.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            logIn()
            val id = vehicle("WX 1001", vin = VIN)
            api.saveSupportedPID(SaveSupportedPIDRequest(VIN, SUPPORTED)).blockingGet()
            // Both screens carry the same toolbar picker and pager, so the same check runs on each
            // in turn.
            for (intent in listOf(FuelActivity.getIntent(app, id), MeasurementActivity.getIntent(app, id))) {
                val screen = start(intent) as AppCompatActivity
                await { screen.shown().isNotEmpty() }
                screen.pickRange(25, 15)
                await { screen.shown()[0].startDate != LocalDate.now().minusDays(7).toString() }
                assertEquals(LocalDate.now().minusDays(25).toString() to LocalDate.now().minusDays(15).toString(),
                    screen.shown()[0].let { it.startDate to it.endDate })
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun measurementHistoryShowsTheActivePidsAsTabsAndReloadsOnPickAndSwipe() {
        logIn()
        val id = vehicle("WX 1001", vin = VIN)
        api.saveSupportedPID(SaveSupportedPIDRequest(VIN, SUPPORTED)).blockingGet()
        // Only vehicle-speed frames are added: 50 km/h today and 40 km/h 21 days ago.
        frames(time(0) to "03410D3200000000", time(21) to "03410D2800000000")
        val history = start(MeasurementActivity.getIntent(app, id)) as MeasurementActivity
        await { history.shown().isNotEmpty() }
        // One tab for each active PID, with its unit.
        assertEquals(listOf("Engine coolant temperature (°C)", "Engine speed (rpm)", "Vehicle speed (km/h)"), history.tabs())
        // Tab 2 is vehicle speed; within the default 7 days only today's frame falls, giving 50.0.
        assertEquals(listOf(50.0), history.shown()[2].measurements!!.map { it.value })

        history.pickRange(25, 15)
        await { history.shown()[0].startDate != LocalDate.now().minusDays(7).toString() }
        // The picked range holds only the frame from 21 days ago.
        assertEquals(listOf(40.0), history.shown()[2].measurements!!.map { it.value })

        // A frame 20 days ago falls inside the picked range, so the refresh adds a second value.
        frames(time(20) to "03410D3C00000000")
        history.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.pull()
        await { history.shown()[2].measurements!!.size == 2 }
        // The values come oldest first: 40.0 from 21 days ago, then 60.0 from 20 days ago.
        assertEquals(listOf(40.0, 60.0), history.shown()[2].measurements!!.map { it.value })
    }

    // ---- helpers ----

    /** A vehicle of the logged-in driver, added through the API as AddVehicleActivity sends it. */
    private fun vehicle(plate: String, vin: String = "", manufacturer: String = "Volvo", model: String = "V40",
                        year: Int = 2015): Int =
        api.addVehicle(VehicleModel(0, 0, manufacturer, model, year, vin, 120000, "car", "Petrol", "1600", "110",
            plate, "", "Petrol", "None", "", "", "Manual", "Front-wheel drive", "16", "150", "Hatchback", "", 0,
            null, null)).blockingGet().body()!!.data!!.get("id").asInt

    /** Measurement frames the adapter uploads for [VIN], at the given times. */
    private fun frames(vararg frames: Pair<String, String>) {
        // Spaces only separate frames written side by side for reading; the stored value is one
        // unbroken hex string.
        api.addMeasurementsFrame(MeasureFrameRequest(VIN, frames.map { MeasureFrame(it.first, it.second.replace(" ", "")) }))
            .blockingGet()
    }

    /**
     * Nanoseconds are dropped so the time fits the seconds-only pattern, e.g. 3 days before now as
     * "yyyy-MM-dd HH:mm:ss".
     */
    private fun time(daysAgo: Long) = LocalDateTime.now().minusDays(daysAgo).withNano(0).format(TIME)

    /**
     * Opens the manage screen through its drawer item, the way a user reaches it.
     */
    private fun manage(home: HomeActivity) = home.openDrawer(R.id.nav_manage_vehicle) as ManageVehicleFragment

    /** The vehicle list once it holds [count] rows. */
    private fun ManageVehicleFragment.recycler(count: Int): RecyclerView {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Returns only after the adapter holds exactly count items, so callers see the loaded list
        // and not an earlier state.
        await { recycler.adapter?.itemCount == count }
        return recycler
    }

    private fun rows(recycler: RecyclerView): List<View> {
        // RecyclerView creates child views only when measured and laid out. Without this pass
        // childCount stays 0, and the fixed 1000 by 2000 px size limits rows to those that fit.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1000, 2000)
        // Only the attached children are returned, in layout order, which is adapter order for
        // these lists.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun Activity.dropdown(id: Int): List<String> {
        // A field without an adapter yields an empty list, so await can poll before the adapter is
        // set.
        val adapter: ListAdapter = findViewById<AutoCompleteTextView>(id)!!.adapter ?: return emptyList()
        return (0 until adapter.count).map { adapter.getItem(it).toString() }
    }

    /** A tap on the first offer of the field's dropdown. */
    private fun AutoCompleteTextView.pick() {
        // Selecting item 0 and then completing replaces the field's text with that item, as a tap
        // on the first offer does.
        listSelection = 0
        performCompletion()
    }

    /** Hands the finished [screen]'s result back to this activity, as Android does. */
    private fun HomeActivity.returnFrom(screen: Activity) {
        // Taking the next activity started for result also takes its intent, which receiveResult
        // matches to the waiting request.
        val started = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    private fun ParamListActivity.pids() = rows(findViewById<RecyclerView>(R.id.recyclerView)!!).map {
        // Each visible row gives its PID name paired with whether its box is ticked.
        it.findViewById<TextView>(R.id.txtPidName)!!.text.toString() to it.findViewById<CheckBox>(R.id.chkbox)!!.isChecked
    }

    /**
     * Reads the data the pager's adapter holds, not what is drawn; a null list becomes empty so
     * await can poll.
     */
    private fun Activity.shown() = (findViewById<ViewPager2>(R.id.viewpager)!!.adapter as MeasurementAdapter).measurementsType.orEmpty()

    private fun Activity.tabs() = findViewById<TabLayout>(R.id.tabLayout)!!.let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** Opens the toolbar's date-range picker and confirms the days [fromDaysAgo]..[toDaysAgo]. */
    private fun AppCompatActivity.pickRange(fromDaysAgo: Long, toDaysAgo: Long) {
        // Runs the toolbar's range item as a menu tap would.
        findViewById<Toolbar>(R.id.vehicleMeasurementToolBar)!!.menu.performIdentifierAction(R.id.historySelection, 0)
        // The dialog and its selector exist only once the fragment is resumed.
        await { supportFragmentManager.findFragmentByTag("MaterialDatePicker")?.isResumed == true }
        val picker = supportFragmentManager.findFragmentByTag("MaterialDatePicker") as MaterialDatePicker<*>
        // The calendar's day cells hand a tapped day to the picker's selector; this taps two.
        val selector = MaterialDatePicker::class.java.getDeclaredField("dateSelector")
            .apply { isAccessible = true }.get(picker) as DateSelector<*>
        // UTC midnight of today; with DAY at 86,400,000 ms, picking 25 days ago selects today
        // minus 2,160,000,000 ms.
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        // The first selected day starts the range and the second ends it, so fromDaysAgo must be
        // the earlier day.
        selector.select(today - fromDaysAgo * DAY)
        selector.select(today - toDaysAgo * DAY)
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        // The fragment is gone once the confirmed range has been handed to the screen.
        await { supportFragmentManager.findFragmentByTag("MaterialDatePicker") == null }
    }

    /**
     * A pull on the SwipeRefreshLayout: it hands the pull to its listener when the spinner's
     * animation ends, which Robolectric's drawing never reaches, so the listener is called here.
     */
    private fun SwipeRefreshLayout.pull() {
        // The private field is read by name, so a library version that renames it breaks this
        // helper.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    companion object {
        /**
         * 17 characters, so it passes the add screen's length rule, and every frame and PID in
         * these tests is stored under it.
         */
        const val VIN = "YV1MV84A1F2345678"
        /** The answer to 01 00: PIDs 05, 0C, 0D and 10 supported. */
        const val SUPPORTED = "0641000819000000"
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, matching the UTC milliseconds the picker's selector
         * takes.
         */
        const val DAY = 24 * 60 * 60 * 1000L
        /**
         * The same seconds-precision pattern is used for every frame time sent to the server.
         */
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
