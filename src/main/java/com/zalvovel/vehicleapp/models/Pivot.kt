/*
 * Links one device id to one vehicle id, both required integers.
 */
package com.zalvovel.vehicleapp.models

data class Pivot(
    val device_id:Int,
    val vehicle_id:Int
)
