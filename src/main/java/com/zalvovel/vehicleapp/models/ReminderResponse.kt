/*
 * Reminder record in which every field, even id and is_active, is a String.
 */
package com.zalvovel.vehicleapp.models

data class ReminderResponse(
    var id: String,
    var body: String,
    var type: String,
    var alarm_date: String,
    var is_active: String,
    var created_at: String,
    var updated_at: String
)
