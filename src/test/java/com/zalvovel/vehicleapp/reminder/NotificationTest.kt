/*
 * Tests the notifications screen that Home's drawer opens: which rows it shows, what it does with
 * no network, and how it confirms a delete. Each test first stores data on the server through the
 * app's API client, blocking on each call so the data exists before the screen loads. Rows are
 * read by laying out the RecyclerView at a fixed size in rows, a helper that ReminderTest also
 * uses.
 */
package com.zalvovel.vehicleapp.reminder

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.AppTest
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.models.ReminderRequest
import com.zalvovel.vehicleapp.models.StoreDeviceRequest
import com.zalvovel.vehicleapp.ui.notification.NotificationFragment
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

class NotificationTest : AppTest() {

    /**
     * A getter, so each use reads the client from the current MyApplication instance.
     */
    private val api get() = MyApplication.instance.apiClient

    @Test
    fun alertRowsShowTheirAlarmDateAndEventRowsDoNot() {
        val home = logIn()
        // An ISO date three days ahead, compared as the exact text of a row.
        val date = LocalDate.now().plusDays(3).toString()
        api.createAlarm(ReminderRequest("Oil change", "high", date, true)).blockingGet()
        api.saveDevice(StoreDeviceRequest("AA:BB:CC:DD:EE:01", "OBD", "Car adapter", "ble")).blockingGet()
        val fragment = home.openDrawer(R.id.nav_notifications) as NotificationFragment
        await { fragment.adapter!!.list.size == 2 }
        // The test expects the event row first and the alert row second.
        val (event, alert) = rows(fragment._binding!!.recyclerView).map { texts(it) }
        assertEquals(home.getString(R.string.event), event[0])
        // The event row's text begins with the device's third field, the name given to the
        // adapter.
        assertTrue(event[1].startsWith("Adapter Car adapter"))
        assertTrue(date !in event)
        assertEquals(listOf(home.getString(R.string.alert), "Oil change"), alert.take(2))
        assertTrue(date in alert)
    }

    @Test
    fun withoutANetworkOnlyTheToastShows() {
        val home = logIn()
        api.createAlarm(ReminderRequest("Oil change", "high", LocalDate.now().toString(), true)).blockingGet()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // The connected network is saved here so it can be restored later in the test.
        val online = manager.activeNetworkInfo
        // Reports a disconnected Wi-Fi network, so the app sees no connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        var fragment = home.openDrawer(R.id.nav_notifications) as NotificationFragment
        // With no network, the screen only shows a toast and loads no rows.
        assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        assertTrue(rows(fragment._binding!!.recyclerView).isEmpty())

        shadowOf(manager).setActiveNetworkInfo(online)
        // Going to Home and back builds a new notifications fragment, and that fragment loads
        // again now that the network is back.
        home.openDrawer(R.id.nav_home)
        fragment = home.openDrawer(R.id.nav_notifications) as NotificationFragment
        await { fragment.adapter!!.list.isNotEmpty() }
        assertEquals(1, rows(fragment._binding!!.recyclerView).size)
    }

    @Test
    fun deleteAsksFirstNoKeepsTheRowYesDeletesItOnTheServer() {
        val home = logIn()
        api.createAlarm(ReminderRequest("Oil change", "high", LocalDate.now().toString(), true)).blockingGet()
        val fragment = home.openDrawer(R.id.nav_notifications) as NotificationFragment
        await { fragment.adapter!!.list.isNotEmpty() }
        val recycler = fragment._binding!!.recyclerView

        rows(recycler)[0].findViewById<View>(R.id.imgDelete)!!.performClick()
        answer(home, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, api.getNotification().blockingGet().data.size)
        assertEquals(1, rows(recycler).size)

        // Lets idle time pass before the second delete click.
        idleFor(700)
        rows(recycler)[0].findViewById<View>(R.id.imgDelete)!!.performClick()
        answer(home, DialogInterface.BUTTON_POSITIVE)
        await { fragment.adapter!!.list.isEmpty() }
        assertTrue(api.getNotification().blockingGet().data.isEmpty())
        assertTrue(rows(recycler).isEmpty())
        assertEquals(View.VISIBLE, fragment._binding!!.txtEmptyView.visibility)
    }

    /**
     * Checks that the latest dialog is the delete warning, then presses button, one of the
     * DialogInterface button constants.
     */
    private fun answer(home: Activity, button: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.delete_notification_warning), shadowOf(dialog).message)
        dialog.getButton(button).performClick()
        await { true }
    }

    companion object {
        /** The rows that [recycler] shows, once laid out. */
        fun rows(recycler: RecyclerView): List<View> {
            // The fixed 1000 by 2000 size lets RecyclerView add child views when it is laid out;
            // without measure and layout, childCount stays zero. Only the rows that fit into 2000
            // pixels of height are returned.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1000, 2000)
            return (0 until recycler.childCount).map { recycler.getChildAt(it) }
        }
    }
}
