/*
 * Request body holding an optional vin, sent under the JSON key "vin".
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class ActiveFrameRequest (
    @SerializedName("vin")
    val vin: String? = null
)
