/*
 * Lists each state the measurement screen can be in: an error or success message, a loading flag,
 * or a loaded list of measurement types.
 */
package com.zalvovel.vehicleapp.ui.measurement

import com.zalvovel.vehicleapp.models.MeasurementsType

sealed class MeasurementVehicleState {
    data class ErrorMessage(val errorMessage: String) : MeasurementVehicleState()
    data class SuccessMessage(val successMessage: String) : MeasurementVehicleState()
    data class LoadingState(val isLoading: Boolean) : MeasurementVehicleState()
    data class LoadMeasurement(val listOfMeasurementsType: List<MeasurementsType>) : MeasurementVehicleState()

}
