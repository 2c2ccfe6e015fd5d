/*
 * Room type converters that store Date columns as text in the day-month-year hour:minute pattern,
 * with null passing through as null in both directions.
 */
package com.zalvovel.vehicleapp.database

import androidx.room.TypeConverter
import com.zalvovel.vehicleapp.helper.dateToString
import com.zalvovel.vehicleapp.helper.stringToDate
import java.util.Date

class Converters {
    @TypeConverter
    fun stringToDate(value: String?): Date? =
        value?.let { value.stringToDate("dd-MM-yyyy HH:mm") }

    @TypeConverter
    fun dateToString(date: Date?): String? {
        return date?.let {
            it.dateToString(
                "dd-MM-yyyy HH:mm"
            )
        }
    }
}
