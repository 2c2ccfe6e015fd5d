/*
 * Holds one vehicle's full record as a mutable data class whose equality, hashing and copy() use
 * every constructor field, and it implements Serializable so instances can go through Java
 * serialization.
 */
package com.zalvovel.vehicleapp.models

import java.io.Serializable

/**
 * Only mechanic_name and workshop_id may be null, and engine capacity, horsepower and similar
 * measures are strings, not numbers.
 */
data class VehicleModel
    (var id: Int,
     var user_id: Int,
     var manufacturer: String,
     var model: String,
     var year_prod: Int,
     var vin: String,
     var mileage: Int,
     var type: String,
     var fuel: String,
     var engine_capacity: String,
     var horsepower:String,
     var plate: String,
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
     var name: String,
     var device_id: Int,
     var mechanic_name : String?,
     var workshop_id : String?) : Serializable
