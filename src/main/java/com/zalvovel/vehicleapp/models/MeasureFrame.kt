/*
 * Timestamped frame; the @field: target puts SerializedName on the backing field, which Gson
 * reads.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class MeasureFrame(

    @field:SerializedName("measure_time")
    val measureTime: String? = null,

    @field:SerializedName("frame")
    val frame: String? = null
)
