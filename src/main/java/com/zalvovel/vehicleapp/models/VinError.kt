/*
 * Gson fills vin from a JSON "vin" array of strings. It stays null when the key is absent.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class VinError(
    @SerializedName("vin") val vin: List<String>? = null
)
