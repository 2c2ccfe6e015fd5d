/*
 * Fetches a vehicle's measurements for a date range and publishes each outcome as a
 * MeasurementVehicleState on a single stream. A call to loadListOfMeasurements emits
 * LoadingState(true) on subscription, then LoadMeasurement with the parsed types or ErrorMessage,
 * then LoadingState(false). The backing subject is a BehaviorSubject, so a new observer first
 * receives the latest state.
 */
package com.zalvovel.vehicleapp.ui.measurement

import com.google.gson.Gson
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.MeasurementResponse

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

class MeasurementViewModel : BaseViewModel() {
    private val measurementVehicleStateSubject: BehaviorSubject<MeasurementVehicleState> = BehaviorSubject.create()
    /**
     * hide() exposes only the Observable side, so observers cannot push states into the subject.
     */
    val measurementVehicleState: Observable<MeasurementVehicleState> = measurementVehicleStateSubject.hide()

    public fun loadListOfMeasurements(vehicleId: Int, startDate: String, endDate: String) {
        val single = apiInterface.getVehicleMeasurements(vehicleId, startDate, endDate)
            .doOnSubscribe {
                measurementVehicleStateSubject.onNext(MeasurementVehicleState.LoadingState(true))
            }.doAfterTerminate {
                measurementVehicleStateSubject.onNext(MeasurementVehicleState.LoadingState(false))
            }
        autoDispose(single.subscribeWithErrorPars({ json ->
            val types = Gson().fromJson(json, MeasurementResponse::class.java).data ?: emptyList()
            measurementVehicleStateSubject.onNext(MeasurementVehicleState.LoadMeasurement(types))
        }, { error ->
            when (error) {
                is ErrorResult.ErrorMessage -> {
                    measurementVehicleStateSubject.onNext(MeasurementVehicleState.ErrorMessage(error.errorMessage))
                }
                is ErrorResult.ErrorThrowable -> {
                    // Logged and shown, so a failed load does not look like an empty one.
                    Timber.e(error.throwable)
                    // Falls back to toString() because localizedMessage can be null.
                    measurementVehicleStateSubject.onNext(MeasurementVehicleState.ErrorMessage(error.throwable.localizedMessage ?: error.throwable.toString()))
                }
            }
        }))
    }
}
