/*
 * Models an error body with a message, an error flag and a nested Errors object, all nullable.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class SmartCarErrorResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error")
    val error: Boolean? = null,
    @SerializedName("errors")
    val errors: Errors? = null
)
