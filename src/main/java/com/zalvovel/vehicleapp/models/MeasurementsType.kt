/*
 * One parameter's readings for one vehicle over a start and end date, plus a tabName.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MeasurementsType(

    @field:SerializedName("endDate")
    val endDate: String? = null,

    @field:SerializedName("key")
    val key: String? = null,

    @field:SerializedName("startDate")
    val startDate: String? = null,

    @field:SerializedName("param_id")
    val paramId: Int? = null,

    @field:SerializedName("vehicle")
    val vehicle: Int? = null,

    @field:SerializedName("measurements")
    val measurements: List<MeasurementsItem>? = null,

    @Expose
    val tabName: String? = null
)
