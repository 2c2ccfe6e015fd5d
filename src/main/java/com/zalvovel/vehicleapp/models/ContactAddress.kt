/*
 * Postal address with Gson key names such as post_code; each field left out of the constructor
 * gets a fixed default.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class ContactAddress(
    @SerializedName("country") val country: String = "Polska",
    @SerializedName("city") val city: String = "Default",
    @SerializedName("street") val street: String = "Default",
    @SerializedName("post_code") val postCode: String = "88-888",
)
