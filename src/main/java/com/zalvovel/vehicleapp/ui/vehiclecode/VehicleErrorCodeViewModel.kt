/*
 * Wraps two calls on `apiInterface` from `BaseViewModel`, fetching a vehicle's errors and deleting
 * them all. Both return `Single`s for the caller to schedule and subscribe.
 */
package com.zalvovel.vehicleapp.ui.vehiclecode

import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.GenieResponse
import com.zalvovel.vehicleapp.models.VehicleErrorModel
import io.reactivex.Single

class VehicleErrorCodeViewModel : BaseViewModel() {

    fun getErrorCodeList(vehicle: Int): Single<GenieResponse<List<VehicleErrorModel>>> {
        return apiInterface.getVehicleError(vehicle)
    }

    fun clearAllErrorCodes(vehicle: Int): Single<JsonObject> {
        return apiInterface.deleteAllErrors(vehicle)
    }
}
