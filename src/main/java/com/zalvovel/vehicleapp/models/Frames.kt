/*
 * Pairs a measure_time string with a frame string, both nullable and read by Gson.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class Frames(
    @SerializedName("measure_time")
    val measureTime: String? = null,
    @SerializedName("frame")
    val frame: String? = null,
)
