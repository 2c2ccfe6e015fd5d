/*
 * Error body with a message and a nested VinError, but no error flag.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class SmartCarVinError(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("errors")
    val errors: VinError? = null
)
