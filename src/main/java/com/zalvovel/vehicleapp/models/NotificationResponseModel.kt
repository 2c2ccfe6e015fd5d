/*
 * Wraps a list of notifications under a single data property.
 */
package com.zalvovel.vehicleapp.models

data class NotificationResponseModel(val data: List<NotificationModel>,)
