/*
 * Holds one notification with its nested payload and two timestamp strings.
 */
package com.zalvovel.vehicleapp.models

data class NotificationModel (
    val id: String,
    val data: NotificationDataModel,
    val read_at: String,
    val created_at: String
)
