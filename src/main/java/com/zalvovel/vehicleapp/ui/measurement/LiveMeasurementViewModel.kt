/*
 * Turns the BLE manager's value lists into screen states. Once loading starts, each timer tick
 * builds four measurement types and pushes them as a LoadMeasurement state into a BehaviorSubject.
 * The activity subscribes to a read-only view of that subject.
 */
package com.zalvovel.vehicleapp.ui.measurement

import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.helper.subscribeOnIoAndObserveOnMainThread
import com.zalvovel.vehicleapp.models.MeasurementsType
import com.zalvovel.vehicleapp.rxble.RxBleManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LiveMeasurementViewModel(private val rxBleManager: RxBleManager) : BaseViewModel() {
    /**
     * The subject replays its latest value to each new subscriber. It starts empty, so nothing is
     * seen before the first tick.
     */
    private val liveMeasurementVehicleStateSubject: BehaviorSubject<LiveMeasurementVehicleState> =
        BehaviorSubject.create()

    /**
     * hide() keeps callers from casting back to the subject and pushing their own states.
     */
    val liveMeasurementVehicleState: Observable<LiveMeasurementVehicleState> =
        liveMeasurementVehicleStateSubject.hide()

    fun loadListOfMeasurements() {
        // Re-read the BLE measurement values once per second
        val observables =
            Observable
                .interval(
                    1,
                    TimeUnit.SECONDS
                )
                .flatMapSingle {
                    // The lists are read from rxBleManager on every tick rather than once, so each
                    // emission reflects those properties at that moment.
                    Single.just(
                        listOf(
                            MeasurementsType(
                                measurements = rxBleManager.velocityValueList,
                                key =  "Speed",
                                tabName = "Prędkość"
                            ),
                            MeasurementsType(
                                measurements = rxBleManager.rpmValueList,
                                key =  "RPM",
                                tabName = "Obroty"
                            ),
                            MeasurementsType(
                                measurements = rxBleManager.temperatureValueList,
                                key =  "Coolant temp",
                                tabName = "Temp. chłodziwa"
                            ),
                            MeasurementsType(
                                measurements = rxBleManager.distanceValueList,
                                key =  "Distance",
                                tabName = "Dystans"
                            )
                        )
                    )
                }
        // A null result becomes an empty list. An error is logged with Timber, and that error also
        // ends the interval stream.
        autoDispose(subscribeOnIoAndObserveOnMainThread(observables, {
            liveMeasurementVehicleStateSubject.onNext(LiveMeasurementVehicleState.LoadMeasurement(it?: listOf()))
        }, {
            Timber.e(it)
        }))
    }
}
