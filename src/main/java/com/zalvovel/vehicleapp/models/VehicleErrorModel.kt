/*
 * Holds one error entry: code, service number and measurement time, all strings.
 */
package com.zalvovel.vehicleapp.models

data class VehicleErrorModel(
    var error_code: String,
    var service_number: String,
    var measure_time: String,
)
