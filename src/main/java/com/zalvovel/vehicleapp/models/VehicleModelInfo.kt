/*
 * Mutable data class holding a model name, its id and vehicle_make_id.
 */
package com.zalvovel.vehicleapp.models

data class VehicleModelInfo
    (var id : Int,

     var vehicle_make_id : Int,

     var model : String)
