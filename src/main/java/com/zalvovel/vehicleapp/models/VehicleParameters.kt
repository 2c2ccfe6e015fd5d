/*
 * Pairs a parameter_value string with its parameter_value_trans string; both fields can be
 * reassigned.
 */
package com.zalvovel.vehicleapp.models

data class VehicleParameters(
    var parameter_value: String,
    var parameter_value_trans: String
)
