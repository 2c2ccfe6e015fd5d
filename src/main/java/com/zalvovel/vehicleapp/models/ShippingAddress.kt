/*
 * Carries a shipping address as four JSON fields; each is non-null, and any omitted constructor
 * argument gets a fixed placeholder string.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class ShippingAddress(
    @SerializedName("country")
    val country: String = "Polska",
    @SerializedName("city")
    val city: String = "Default",
    @SerializedName("street")
    val street: String = "Default",
    @SerializedName("post_code")
    val postCode: String = "88-888"
)
