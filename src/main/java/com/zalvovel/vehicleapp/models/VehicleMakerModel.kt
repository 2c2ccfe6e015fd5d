/*
 * Pairs a numeric id with a make name; both properties are mutable.
 */
package com.zalvovel.vehicleapp.models

data class VehicleMakerModel(
    var id: Int,
    var make: String
)
