/*
 * Request body pairing a vin with a list of MeasureFrame entries, serialized under the
 * SerializedName keys.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class MeasureFrameRequest(

	@field:SerializedName("vin")
	val vin: String? = null,

	@field:SerializedName("frames")
	val frames: List<MeasureFrame>? = null,

	@field:SerializedName("exercitation5")
	val exercitation5: Double = -69387184.57474096
)
