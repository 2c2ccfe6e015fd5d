/*
 * Wraps one nullable message string under the JSON key message.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class StoreDeviceMessage(
    @SerializedName("message")
    val message: String? = null
)
