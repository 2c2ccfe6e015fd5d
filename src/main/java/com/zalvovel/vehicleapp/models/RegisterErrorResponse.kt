/*
 * Holds an optional message and optional per-field errors, each read by Gson from its JSON key.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class RegisterErrorResponse(
    @SerializedName("message")
    val message: String? = null,

    @SerializedName("errors")
    val errors: RegisterErrors? = null
)
