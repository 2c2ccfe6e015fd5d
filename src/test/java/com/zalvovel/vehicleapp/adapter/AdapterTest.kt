/*
 * Runs the Bluetooth OBD adapter flows against ObdAdapter instances created in the test. It covers
 * discovery on Home, bonding and connecting, the handshake that registers the adapter, and what
 * the uploaded PIDs, trouble codes and measurements then look like on the server and in the
 * live-measurement screen. home() turns Bluetooth on and grants location before logging in,
 * because Home keeps asking for both until they are in place, as the last test shows. handshake()
 * connects and then waits for "frame:END", which the app writes after it has passed on the
 * server's frame requests.
 */
package com.zalvovel.vehicleapp.adapter

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zalvovel.vehicleapp.AppTest
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemAvailableDeviceBinding
import com.zalvovel.vehicleapp.databinding.ListItemMyDevicesBinding
import com.zalvovel.vehicleapp.models.ActiveFrameRequest
import com.zalvovel.vehicleapp.models.MeasureFrame
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.models.StoreDeviceRequest
import com.zalvovel.vehicleapp.models.VehicleModel
import com.zalvovel.vehicleapp.rxble.RxBleManager
import com.zalvovel.vehicleapp.ui.home.HomeActivity
import com.zalvovel.vehicleapp.ui.home.ui.home.HomeFragment
import com.zalvovel.vehicleapp.ui.measurement.LiveMeasurementActivity
import com.zalvovel.vehicleapp.ui.measurement.view.MeasurementAdapter
import com.zalvovel.vehicleapp.ui.mydevices.MyDeviceFragment
import com.zalvovel.vehicleapp.ui.vehiclecode.VehicleErrorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubadapter.ObdAdapter

class AdapterTest : AppTest() {

    private val api get() = MyApplication.instance.apiClient
    private val nearby = mutableListOf<ObdAdapter>()

    @After
    fun switchOff() = nearby.forEach { it.switchOff() }

    /**
     * All adapters share the VIN of vehicle(). Bonded is the default, so tests pass false to get
     * an adapter that must be paired first.
     */
    private fun adapter(mac: String, name: String, bonded: Boolean = true) =
        ObdAdapter(mac, name, VIN, bonded = bonded).also { nearby += it }

    /** Bluetooth on and the location permission granted, logged in on Home with its device list. */
    private fun home(email: String = newAccount()): HomeFragment {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return logIn(email).openDrawer(R.id.nav_home) as HomeFragment
    }

    /**
     * Adds a vehicle with the same VIN as every adapter. It returns the id read from the "id"
     * field of the response's JSON data.
     */
    private fun vehicle(): Int = api.addVehicle(VehicleModel(0, 0, "Skoda", "Octavia", 2015, VIN, 120000, "car", "petrol",
        "1.4", "110", "KR 12345", "III", "petrol", "", "CZCA", "", "manual", "FWD", "16", "120", "hatchback", "Octavia",
        0, null, null)).blockingGet().body()!!.data!!.get("id").asInt

    /** The list of Home laid out once the adapter shows in it. */
    private fun shown(home: HomeFragment, adapter: ObdAdapter): RecyclerView {
        val list = home._binding!!.recyclerView
        // The list has no real window, so each poll measures and lays it out first. Only then does
        // it have child rows for texts() to read. A scan result can take a while, so the wait
        // allows 20 s.
        await(20_000) { layOut(list).let { texts(list).contains(adapter.mac) } }
        return list
    }

    private fun connect(home: HomeFragment, adapter: ObdAdapter) {
        val list = shown(home, adapter)
        // Picks the row whose texts include the adapter's MAC; first() throws if no such row has
        // been laid out.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(adapter.mac) }
        ListItemAvailableDeviceBinding.bind(row).wifiNetworkConnectButtonView.performClick()
    }

    private fun handshake(home: HomeFragment, adapter: ObdAdapter) {
        connect(home, adapter)
        // Connecting, the handshake and forwarding the server's requests can together take longer,
        // so the wait allows 40 s.
        await(40_000) { "frame:END" in adapter.written }
    }

    /**
     * An exact 1000 by 2000 pixel measure and layout makes a detached view create its children.
     * The view is returned so calls can be chained.
     */
    private fun <T : View> layOut(view: T) = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    @Test
    fun homeListsTheAdaptersFoundWithNameAndAddress() {
        val garage = adapter("00:11:22:33:44:01", "OBD Garage")
        val spare = adapter("00:11:22:33:44:02", "OBD Spare", bonded = false)
        val home = home()
        val binding = home._binding!!
        layOut(binding.recyclerView)
        // Before the scan finds anything, the empty text is visible.
        assertEquals(View.VISIBLE, binding.txtEmptyView.visibility)

        // Waiting for the unbonded adapter is enough: once it shows, both adapters are in the
        // list.
        shown(home, spare)
        assertEquals(View.GONE, binding.txtEmptyView.visibility)
        assertTrue(texts(binding.recyclerView).containsAll(listOf(garage.name, garage.mac, spare.name, spare.mac)))
    }

    @Test
    fun connectLinksABondedAdapterAndBondsAnUnbondedOne() {
        val garage = adapter("00:11:22:33:44:01", "OBD Garage")
        val spare = adapter("00:11:22:33:44:02", "OBD Spare", bonded = false)
        val home = home()
        val list = shown(home, garage)
        // A scan update rebinds the list; a tap before the next layout is ignored, not a crash.
        list.adapter!!.notifyDataSetChanged()
        ListItemAvailableDeviceBinding.bind(list.getChildAt(0)).wifiNetworkConnectButtonView.performClick()
        idleFor(700)

        // Connecting an unbonded adapter only pairs it. Its bond state becomes BOND_BONDED, and no
        // GATT connection is opened.
        connect(home, spare)
        assertEquals(BluetoothDevice.BOND_BONDED, spare.device.bondState)
        assertTrue(shadowOf(spare.device).bluetoothGatts.isEmpty())

        // A bonded adapter is connected, and the first line written to it is "time:" followed by
        // digits.
        connect(home, garage)
        await { garage.written.isNotEmpty() }
        assertTrue(garage.connected)
        assertTrue(garage.written.first().matches(Regex("time:\\d+")))
        assertFalse(spare.connected)
    }

    @Test
    fun handshakeRegistersTheAdapterForTheUser() {
        val garage = adapter("00:11:22:33:44:01", "OBD Garage")
        val home = home()
        connect(home, garage)

        await(20_000) { ShadowToast.getTextOfLatestToast() == "Adapter OBD Garage registered." }
        // The three lines after the time line are code:OK, type:OK and vin:OK, in that order.
        assertEquals(listOf("code:OK", "type:OK", "vin:OK"), garage.written.subList(1, 4))
        // After the handshake, the server lists exactly one device for this account.
        assertEquals("ZV334401", api.getDeviceList().blockingGet().data!!.single().code)
    }

    @Test
    fun supportedPidsReachTheServerAndItsRequestsTheAdapter() {
        val garage = adapter("00:11:22:33:44:01", "OBD Garage")
        val home = home()
        val vehicle = vehicle()
        handshake(home, garage)

        val pids = api.getVehiclePids(vehicle).blockingGet().body()!!.data!!
        // Only four of the vehicle's PIDs are marked supported, and they come back in this order.
        assertEquals(listOf(0x05, 0x0C, 0x0D, 0x10), pids.filter { it.is_supported }.map { it.pid })
        val requests = api.getActiveFrame(ActiveFrameRequest(VIN)).blockingGet()
        assertEquals(listOf("frame:0401050C0D000000"), requests)
        // The app writes the server's requests to the adapter unchanged, with frame:END straight
        // after the last one.
        assertEquals(requests + "frame:END", garage.written.takeLast(requests.size + 1))
    }

    @Test
    fun troubleCodesReachTheServerAndTheVehiclesErrorScreen() {
        val garage = adapter("00:11:22:33:44:01", "OBD Garage")
        val home = home()
        val vehicle = vehicle()
        handshake(home, garage)
        // Trouble codes reach the server after the handshake, not during it, so the test waits for
        // them.
        await { api.getVehicleError(vehicle).blockingGet().data!!.isNotEmpty() }

        val screen = start(VehicleErrorActivity.getIntent(app, vehicle)) as VehicleErrorActivity
        await { screen.adapter!!.list.isNotEmpty() }
        assertEquals(listOf("P0133", "P0420"), screen.adapter!!.list.map { it.error_code })
    }

    @Test
    fun measurementsReachTheVehiclesReportEveryTenSeconds() {
        val garage = adapter("00:11:22:33:44:01", "OBD Garage")
        val home = home()
        val vehicle = vehicle()
        handshake(home, garage)

        // Reads the stored values for PID 0x0C from entry "0" of the line-chart data, as doubles.
        fun rpm() = api.getLineChart(0x0C, PidMeasurementRequest(vehicle, 1)).blockingGet().data!!
            .getAsJsonObject("0").getAsJsonArray("measurements").map { it.asJsonObject.get("value").asDouble }
        await(15_000) { rpm().isNotEmpty() }
        val first = rpm()
        assertTrue(first.all { it >= 800 })
        // Measurements are uploaded in rounds, so a later read must hold more values than the
        // first one.
        await(15_000) { rpm().size > first.size }
    }

    @Test
    fun liveMeasurementTabsFillAndRefreshFromTheFrames() {
        val garage = adapter("00:11:22:33:44:01", "OBD Garage")
        val home = home()
        vehicle()
        handshake(home, garage)
        home.requireActivity().let { (it as HomeActivity).openDrawer(R.id.nav_live_measurement) }
        val live = next(home.requireActivity()) as LiveMeasurementActivity

        val pages = live.findViewById<ViewPager2>(R.id.viewpager)!!.adapter as MeasurementAdapter
        fun values() = pages.measurementsType.orEmpty().map { type -> type.measurements.orEmpty().map { it.value!! } }
        // All four measurement types must have at least one value before the tabs are checked.
        await(10_000) { values().size == 4 && values().all { it.isNotEmpty() } }
        val tabs = live.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(live.resources.getStringArray(R.array.liveMeasurementTabs).toList(), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // The first three types, in order, are taken as speed, RPM and coolant temperature for the
        // range checks.
        val (speed, rpm, coolant) = values()
        assertTrue(speed.all { it in 0.0..90.0 } && rpm.all { it >= 800 } && coolant.all { it in -17.0..90.0 })
        val count = values()[1].size
        // RPM, at index 1, growing again shows that the tabs keep refreshing from new frames.
        await(10_000) { values()[1].size > count }
    }

    @Test
    fun liveFrameOfRxBleManagersCommentDecodes() {
        val manager = RxBleManager()
        // One frame at index 0 puts exactly one value into each of the four lists, which single()
        // checks.
        manager.updateLiveMeasureFrame(0, MeasureFrame("2024-05-01 10:00:00", "10084105170C2C10210D000000000000")).blockingAwait()
        assertEquals(listOf(-17.0, 2820.0, 0.0, 0.0), listOf(manager.temperatureValueList, manager.rpmValueList,
            manager.velocityValueList, manager.distanceValueList).map { it.single().value })
    }

    @Test
    fun myAdaptersListsRenamesAndDeletes() {
        val email = newAccount()
        val home = logIn(email)
        // The device is saved directly through the API, so this test needs no adapter or
        // handshake.
        api.saveDevice(StoreDeviceRequest("00:11:22:33:44:01", "ZV334401", "OBD Garage", "OBD2-BLE")).blockingGet()
        val fragment = home.openDrawer(R.id.nav_my_Devices) as MyDeviceFragment
        val list = fragment._binding!!.recyclerView
        await { layOut(list).childCount == 1 }
        val stored = api.getDeviceList().blockingGet().data!!.single()
        // Each row shows the name, the code and created_at exactly as the server returned it.
        assertEquals(listOf("OBD Garage", "ZV334401", stored.created_at), texts(list).take(3))
        val row = ListItemMyDevicesBinding.bind(list.getChildAt(0))

        row.imgEdit.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<android.widget.EditText>(R.id.editDeviceName)!!
        name.setText("")
        dialog.findViewById<View>(R.id.btnSubmit)!!.performClick()
        // An empty name is rejected on the field, and nothing is sent.
        assertEquals("required", name.error)
        // Idles before the second submit so it is not swallowed by the tap before it.
        idleFor(700)
        name.setText("Family car")
        dialog.findViewById<View>(R.id.btnSubmit)!!.performClick()
        await { api.getDeviceList().blockingGet().data!!.single().device_name == "Family car" }
        await { texts(layOut(list)).first() == "Family car" }

        ListItemMyDevicesBinding.bind(list.getChildAt(0)).imgDelete.performClick()
        // Confirming the delete removes the device on the server first; the list then empties and
        // shows the empty text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { api.getDeviceList().blockingGet().data!!.isEmpty() }
        await { layOut(list).childCount == 0 }
        assertEquals(View.VISIBLE, fragment._binding!!.txtEmptyView.visibility)
    }

    @Test
    fun bluetoothPrerequisitesAreAskedForUntilInPlace() {
        // No permission is granted and Bluetooth is off here, so Home asks for location first.
        val home = logIn()
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(home.getString(R.string.permission_required_message), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the queued work so the permission request is recorded before it is checked.
        idleFor(0)
        assertTrue(shadowOf(home).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Resuming again repeats the checks. With location granted, the next prompt is that
        // Bluetooth is off.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(home.getString(R.string.bluetooth_off_message), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleFor(0)
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(home).nextStartedActivity.action)

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Clearing the dialogs means any new prompt would be seen. None appears once both
        // conditions hold.
        ShadowAlertDialog.reset()
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    private companion object {
        /**
         * Shared by every ObdAdapter and by vehicle(), so the adapter and the vehicle have the
         * same VIN.
         */
        const val VIN = "TMBJJ7NE8F0123456"
    }
}
