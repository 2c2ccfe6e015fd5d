/*
 * Maps an error body with a message, an error flag and per-field Errors, each null when absent.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class IziHomeErrorResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error")
    val error: Boolean? = null,
    @SerializedName("errors")
    val errors: Errors? = null
)
