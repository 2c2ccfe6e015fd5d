/*
 * Has the same shape as SmartCarErrorResponse, except that its errors field holds a VehicleErrors
 * object instead of Errors.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class SmartCarErrorResponseVehicle(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error")
    val error: Boolean? = null,
    @SerializedName("errors")
    val errors: VehicleErrors? = null
)
