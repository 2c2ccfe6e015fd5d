/*
 * Top-level reply wrapping the "data" array of MeasurementsType groups.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class MeasurementResponse(

	@field:SerializedName("data")
	val data: List<MeasurementsType>? = null
)
