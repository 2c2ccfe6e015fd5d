/*
 * Holds a VIN and a frame as nullable JSON fields, both defaulting to null.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class SaveSupportedPIDRequest(
    @SerializedName("vin")
    val vin: String? = null,
    @SerializedName("frame")
    val frame: String? = null
)
