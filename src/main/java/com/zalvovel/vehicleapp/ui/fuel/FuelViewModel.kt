/*
 * Forwards the vehicle id and date strings unchanged to the inherited apiInterface, returning its
 * Single unsubscribed for FuelActivity to run.
 */
package com.zalvovel.vehicleapp.ui.fuel

import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.MeasurementResponse
import io.reactivex.Single

class FuelViewModel : BaseViewModel() {

    fun getFuelDetail(vehicleId: Int, startDate: String, endDate: String): Single<MeasurementResponse> {
        return apiInterface.getFuelDetails(vehicleId, startDate, endDate)
    }
}
