/*
 * Gson model for a login reply's message, with a nested class bundling login credentials.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

class LoginData {
    @SerializedName("message")
    var message: String? = null

    data class LoginResponse(
        val email: String?,
        val password: String?,
        val client: String = "app"
    )
}
