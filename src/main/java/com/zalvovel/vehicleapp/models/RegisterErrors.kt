/*
 * Holds per-field lists of error messages, which Gson maps from snake_case keys such as
 * terms_of_use; any list stays null when its key is absent.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class RegisterErrors(
    @SerializedName("password")
    val password: List<String>? = null,

    @SerializedName("name")
    val name: List<String>? = null,

    @SerializedName("personal_information")
    val personalInformation: List<String>? = null,

    @SerializedName("terms_of_use")
    val termsOfUse: List<String>? = null,

    @SerializedName("email")
    val email: List<String>? = null
)
