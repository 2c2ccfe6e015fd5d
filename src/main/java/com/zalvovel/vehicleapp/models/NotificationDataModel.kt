/*
 * Notification content with status, type and alarm date, all required non-null strings.
 */
package com.zalvovel.vehicleapp.models

data class NotificationDataModel(
    val message: String,
    val status: String,
    val type: String,
    val alarm_date: String
)
