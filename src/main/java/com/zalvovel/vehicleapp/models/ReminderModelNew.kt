/*
 * Serializable reminder record whose dates and timestamps are plain strings, not Date values.
 */
package com.zalvovel.vehicleapp.models

import java.io.Serializable

data class ReminderModelNew(
    var id: Int,
    var body: String,
    var type: String,
    var alarm_date: String,
    var is_active: Boolean,
    var created_at: String,
    var updated_at: String
) : Serializable
