/*
 * Checks the small helper rules the screens call: email validation, capitalising a name, turning
 * server timestamps into device-zone text, the Room date converters and a reminder round trip
 * through the reminder DAO. The time-zone test changes the JVM default zone, so it restores the
 * old zone in finally and later tests still see it.
 */
package com.zalvovel.vehicleapp

import com.zalvovel.vehicleapp.database.Converters
import com.zalvovel.vehicleapp.helper.Utility
import com.zalvovel.vehicleapp.helper.convertDateTime
import com.zalvovel.vehicleapp.helper.validateAsEmail
import com.zalvovel.vehicleapp.models.ReminderModel
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The helper rules that the screens call. */
class HelperRulesTest : AppTest() {

    @Test
    fun emailCheck() {
        assertTrue("driver@example.com".validateAsEmail())
        assertFalse("".validateAsEmail())
        assertFalse("driver.example.com".validateAsEmail())
        assertFalse("driver@".validateAsEmail())
    }

    @Test
    fun capitaliseFirstLetter() {
        // The rest of the word is lowered too, so "dRIVER" becomes "Driver" and not "DRIVER".
        assertEquals("Driver", Utility.CapitaliseFirstLetter("dRIVER"))
    }

    @Test
    fun serverTimesAreUtcAndShownInTheDeviceZone() {
        val zone = TimeZone.getDefault()
        try {
            // With the device zone at GMT+05:30, the UTC time 10:00 reads 15:30 on the same day.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"))
            assertEquals(
                "01-02-2024 15:30",
                "2024-02-01 10:00:00".convertDateTime("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm")
            )
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun storedDatesKeepTheMinuteAndNullStaysNull() {
        val converters = Converters()
        // Calendar months count from zero, so 1 is February, and 2024 is a leap year, so the 29th
        // exists.
        val date = Calendar.getInstance().apply { set(2024, 1, 29, 23, 59, 42) }.time
        val text = converters.dateToString(date)
        assertEquals("29-02-2024 23:59", text)
        // The stored text keeps only the minute, so the 42 seconds are dropped. Comparing whole
        // minutes since the epoch checks the round trip without them.
        assertEquals(date.time / 60_000, converters.stringToDate(text)!!.time / 60_000)
        assertNull(converters.stringToDate(null))
        assertNull(converters.dateToString(null))
    }

    @Test
    fun remindersAreStoredWithTheirDates() {
        val dao = MyApplication.roomDB.reminderDao()
        val date = Calendar.getInstance().apply { set(2030, 5, 1, 8, 15, 0) }.time
        dao.saveReminder(ReminderModel(date, "Oil change")).blockingAwait()
        val saved = dao.getAllReminders().blockingGet().single()
        assertEquals("Oil change", saved.message)
        assertEquals(date.time / 60_000, saved.date.time / 60_000)
        assertTrue(saved.id > 0)
    }
}
