/*
 * Groups four reassignable lists of VehicleParameters: body, primary fuel type, secondary fuel
 * type and drive.
 */
package com.zalvovel.vehicleapp.models

data class VehicleParametersResponse(
    var body: List<VehicleParameters>,
    var fuel_type_primary: List<VehicleParameters>,
    var fuel_type_secondary: List<VehicleParameters>,
    var drive: List<VehicleParameters>
)
