/*
 * Describes a device by MAC address, two names and a type; the annotations map macAddress and
 * deviceName to snake_case JSON keys.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class StoreDeviceRequest(
    @SerializedName("mac_address")
    val macAddress: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("device_name")
    val deviceName: String? = null,
    @SerializedName("type")
    val type: String? = null
)
