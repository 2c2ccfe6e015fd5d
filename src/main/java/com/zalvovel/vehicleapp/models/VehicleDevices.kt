/*
 * Holds one vehicle record: read-only identity and registration values, then reassignable engine,
 * drivetrain and body details and a Pivot.
 */
package com.zalvovel.vehicleapp.models

/**
 * Equality and hashCode include the var fields, so reassigning one changes an instance's hash
 * inside a set.
 */
data class VehicleDevices (
    val id: Int,
    val manufacturer: String,
    val model: String,
    val year_prod: Int,
    val plate: String,
    val device_code: String,
    val name: String,
    val model_year: String,
    val vin: String,
    val mileage: Int,
    val type: String,
    val fuel: String,
    var engine_capacity: Int,
    var horsepower: Int,
    var ecu_name: String,
    var serie: String,
    var fuel_type_primary: String,
    var fuel_type_secondary: String,
    var engine_code: String,
    var engine_rpm: String,
    var transmission: String,
    var drive: String,
    var wheel_size: String,
    var co2_emission: String,
    var body: String,
    var pivot: Pivot
)
