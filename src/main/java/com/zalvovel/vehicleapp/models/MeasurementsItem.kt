/*
 * One reading: a value at measure_time for a vehicle and parameter, with every field nullable and
 * defaulting to null.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class MeasurementsItem(

	@field:SerializedName("measure_time")
	val measureTime: String? = null,

	@field:SerializedName("vehicle_id")
	val vehicleId: Int? = null,

	@field:SerializedName("value")
	val value: Double? = null,

	@field:SerializedName("param_id")
	val paramId: Int? = null
)
