/*
 * Holds an invoice address read by Gson; any field the input leaves out keeps its fixed
 * placeholder default.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class InvoiceAddress(
    @SerializedName("country")
    val country: String = "Polska",
    @SerializedName("city")
    val city: String = "Default",
    @SerializedName("street")
    val street: String = "Default",
    @SerializedName("post_code")
    val postCode: String = "88-888"
)
