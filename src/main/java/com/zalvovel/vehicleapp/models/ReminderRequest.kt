/*
 * Reminder payload without id or timestamps; alarm_date stays a string.
 */
package com.zalvovel.vehicleapp.models

data class ReminderRequest(
  var body: String,
  var type: String,
  var alarm_date: String,
  var is_active: Boolean,
)
