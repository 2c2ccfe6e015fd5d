/*
 * States sent to the live measurement screen. The only case carries the measurement types to
 * display.
 */
package com.zalvovel.vehicleapp.ui.measurement

import com.zalvovel.vehicleapp.models.MeasurementsType

sealed class LiveMeasurementVehicleState {
    data class LoadMeasurement(val listOfMeasurementsType:List<MeasurementsType>) : LiveMeasurementVehicleState()
}
