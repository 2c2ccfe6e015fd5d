/*
 * Gson payload of a vin and a frames list; both default to null.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class SaveErrorParamRequest(
    @SerializedName("vin") val vin : String? = null,
    @SerializedName("frames") val frames : List<Frames>? = null
)
