/*
 * Tests the reminder list that Home's drawer opens, and AddReminderActivity, which adds or edits a
 * reminder. Reminders are either stored on the server with blocking createAlarm calls or entered
 * through the screen. open starts the add screen from the intent that Home requested; pick and
 * submit wait before they click. The saved result is then sent back to Home, whose list reloads.
 * The last test fires the alarm set on save and follows the notification it posts through to Home.
 */
package com.zalvovel.vehicleapp.reminder

import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalvovel.vehicleapp.AppTest
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.models.ReminderRequest
import com.zalvovel.vehicleapp.reminder.NotificationTest.Companion.rows
import com.zalvovel.vehicleapp.ui.home.HomeActivity
import com.zalvovel.vehicleapp.ui.reminder.AddReminderActivity
import com.zalvovel.vehicleapp.ui.reminder.ReminderFragment
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ReminderTest : AppTest() {

    private val api get() = MyApplication.instance.apiClient
    /**
     * Set once when the instance is built. Each test gets a new instance, so the date is the next
     * day relative to that test.
     */
    private val tomorrow = LocalDate.now().plusDays(1)

    @Test
    fun remindersShowTheirMessageAndDate() {
        val home = logIn()
        api.createAlarm(ReminderRequest("Tyres", "high", tomorrow.toString(), true)).blockingGet()
        val fragment = home.openDrawer(R.id.nav_reminder) as ReminderFragment
        await { fragment.adapter?.list?.isNotEmpty() == true }
        // A row shows the message and then the ISO date the reminder was stored with.
        assertEquals(listOf("Tyres", tomorrow.toString()), texts(rows(fragment._binding!!.recyclerView).single()))
        assertEquals(View.GONE, fragment._binding!!.txtEmptyView.visibility)
    }

    @Test
    fun addChecksDateAndMessageThenSavesAndTheListReloads() {
        val home = logIn()
        val fragment = home.openDrawer(R.id.nav_reminder) as ReminderFragment
        // The flag is set on the adapter once loading finishes, and only then is the empty list
        // checked.
        await { fragment.adapter?.enableEmptyView == true }
        assertTrue(rows(fragment._binding!!.recyclerView).isEmpty())
        assertEquals(View.VISIBLE, fragment._binding!!.txtEmptyView.visibility)

        val (add, request) = open(home) { fragment._binding!!.fabAdd.performClick() }
        val date = add.findViewById<EditText>(R.id.editDate)!!
        val message = add.findViewById<EditText>(R.id.editMessage)!!
        // The first submit has neither field filled, and only the date is reported missing.
        submit(add)
        assertEquals(add.getString(R.string.date_validation), date.error)
        val picker = pick(add, tomorrow)
        // The picker's earliest allowed day is today.
        assertEquals(LocalDate.now(), day(picker.datePicker.minDate))
        // The field shows the picked day as day-month-year with dashes, while the list shows the
        // ISO form.
        assertEquals(tomorrow.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), date.text.toString())
        // The date is now set, so the empty message is the error that remains.
        submit(add)
        assertEquals(add.getString(R.string.reminder_error), message.error)
        assertTrue(api.getReminderList().blockingGet().data!!.isEmpty())

        message.setText("Wash the car")
        submit(add)
        await { add.isFinishing }
        assertEquals(add.getString(R.string.reminder_saved), ShadowToast.getTextOfLatestToast())
        // Sends the add screen's result to Home as the reply to the original request, which makes
        // the list reload.
        shadowOf(home).receiveResult(request, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        await { fragment.adapter!!.list.isNotEmpty() }
        assertEquals(listOf("Wash the car", tomorrow.toString()), texts(rows(fragment._binding!!.recyclerView).single()))
    }

    @Test
    fun editOpensFilledInAndTheListShowsTheChange() {
        val home = logIn()
        val date = tomorrow.plusDays(4).toString()
        api.createAlarm(ReminderRequest("Inspection", "high", date, true)).blockingGet()
        val fragment = home.openDrawer(R.id.nav_reminder) as ReminderFragment
        await { fragment.adapter?.list?.isNotEmpty() == true }

        val (edit, request) = open(home) {
            rows(fragment._binding!!.recyclerView)[0].findViewById<View>(R.id.imgEdit)!!.performClick()
        }
        assertEquals(edit.getString(R.string.edit_reminder), edit.findViewById<TextView>(R.id.txtTitle)!!.text)
        assertEquals(LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
            edit.findViewById<EditText>(R.id.editDate)!!.text.toString())
        val message = edit.findViewById<EditText>(R.id.editMessage)!!
        assertEquals("Inspection", message.text.toString())
        message.setText("Inspection at nine")
        submit(edit)
        await { edit.isFinishing }
        shadowOf(home).receiveResult(request, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // Waits until the list holds one item with the new text, which shows that the edit
        // replaced the reminder instead of adding one.
        await { fragment.adapter!!.list.singleOrNull()?.body == "Inspection at nine" }
        assertEquals(listOf("Inspection at nine", date), texts(rows(fragment._binding!!.recyclerView).single()))
    }

    @Test
    fun deleteAsksThenDeletesTheReminderOnTheServer() {
        val home = logIn()
        api.createAlarm(ReminderRequest("First", "high", tomorrow.toString(), true)).blockingGet()
        api.createAlarm(ReminderRequest("Second", "high", tomorrow.toString(), true)).blockingGet()
        val fragment = home.openDrawer(R.id.nav_reminder) as ReminderFragment
        await { fragment.adapter?.list?.size == 2 }

        rows(fragment._binding!!.recyclerView)[0].findViewById<View>(R.id.imgDelete)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.delete_reminder_message), shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { fragment.adapter!!.list.size == 1 }
        assertEquals(listOf("Second"), api.getReminderList().blockingGet().data!!.map { it.body })
        assertEquals("Second", texts(rows(fragment._binding!!.recyclerView).single())[0])
    }

    @Test
    fun savingSetsTheAlarmWhoseBroadcastPostsTheMessageAndOpensHome() {
        val home = logIn()
        val fragment = home.openDrawer(R.id.nav_reminder) as ReminderFragment
        val (add, _) = open(home) { fragment._binding!!.fabAdd.performClick() }
        pick(add, tomorrow)
        add.findViewById<EditText>(R.id.editMessage)!!.setText("Check the oil")
        submit(add)
        await { add.isFinishing }

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        // The trigger time is turned into a day in the system time zone, matching how tomorrow was
        // picked.
        assertEquals(tomorrow, day(alarm.triggerAtTime))
        // The shadow delivers the alarm's PendingIntent, so the reminder broadcast runs and posts
        // the notification.
        alarms.fireAlarm(alarm)
        await { true }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Check the oil", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals("Check the oil", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Sending the content intent does what tapping the notification would do.
        notification.contentIntent.send()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The screen that [click] starts for a result, with the intent that started it. */
    private fun open(home: Activity, click: () -> Unit): Pair<AddReminderActivity, android.content.Intent> {
        // The click has to start an activity, because nextStartedActivity removes that recorded
        // intent and the cast below expects the add screen.
        click()
        val request = shadowOf(home).nextStartedActivity
        // Starts the screen from that same intent and also returns the intent, which is later
        // passed to receiveResult.
        return start(request) as AddReminderActivity to request
    }

    private fun pick(add: Activity, date: LocalDate): DatePickerDialog {
        // Lets idle time pass before the date field is clicked.
        idleFor(700)
        add.findViewById<View>(R.id.editDate)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so monthValue 3 becomes 2.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        // The positive button writes the chosen day into the date field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { true }
        return picker
    }

    private fun submit(add: Activity) {
        // Waits before clicking, like pick does.
        idleFor(700)
        add.findViewById<View>(R.id.btnSubmit)!!.performClick()
        await { true }
    }

    /**
     * Converts epoch milliseconds to a day in the system time zone; this is used for both the
     * picker's minimum date and the alarm's trigger time.
     */
    private fun day(millis: Long) = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
}
