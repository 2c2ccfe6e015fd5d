/*
 * Device details whose Kotlin names Gson writes as the network, password, custom_name and user
 * JSON keys.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class SaveDeviceRequest(
    @SerializedName("network") val networkName: String,
    @SerializedName("password") val wifiPassword: String,
    @SerializedName("custom_name") val deviceCustomName: String,
    @SerializedName("user") val userId: Int,
)
