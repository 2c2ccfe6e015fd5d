/*
 * Gson model for server replies that carry only an optional message.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class VehicleAppCommonResponse (
    @SerializedName("message")
    val message: String? = null
)
