/*
 * Room entity persisting a reminder's date and message.
 */
package com.zalvovel.vehicleapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date

@Entity(tableName = "reminders")
data class ReminderModel(
    var date: Date, var message: String
) : Serializable {
    /**
     * Kept out of the constructor, so data-class equals ignores it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
