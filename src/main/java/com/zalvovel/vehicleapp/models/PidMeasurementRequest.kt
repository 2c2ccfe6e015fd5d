/*
 * Pairs a vehicle id with an integer period, both required and non-null.
 */
package com.zalvovel.vehicleapp.models

data class PidMeasurementRequest(
    val vehicle_id: Int,
    val period: Int
)
