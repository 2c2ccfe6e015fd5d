/*
 * Immutable device record holding network addresses, software version, owning user details and a
 * list of VehicleDevices entries.
 */
package com.zalvovel.vehicleapp.models

data class DeviceModel (
    val id: Int,
    val code: String,
    val ip_static: String,
    val ip_dhcp: String,
    val mac_address: String,
    val device_id: Int,
    val device_name: String,
    val software_version: String,
    val user_id: Int,
    val user_name: String,
    val user_email: String,
    val vehicles_devices:  List<VehicleDevices>,
    val attached: Int,
    val workshop_id: String?,
    val created_at: String,
    val updated_at: String
)
