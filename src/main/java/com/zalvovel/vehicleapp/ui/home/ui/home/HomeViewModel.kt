/*
 * Runs the home screen's Bluetooth vehicle-device session. It scans and connects, answers the
 * device's text notifications through RxBleManager, and groups streamed frame strings into
 * measurement loops. The notifications drive a handshake: device code, type and VIN are
 * acknowledged, and the device is saved through HomeRepository. Supported and error PID chunks are
 * concatenated and a time sync is sent. Once the PID lists are saved, the active frames are
 * written back and frame collection begins. Frame values are grouped by PID prefix in
 * mapOfLoopFrameValue, and a finished loop is published live when the next one starts. A
 * ten-second timer uploads and removes completed loops, screen state flows out through
 * homePageStates, and establishConnection resets all per-connection state before each connection.
 */
package com.zalvovel.vehicleapp.ui.home.ui.home

import com.polidea.rxandroidble2.RxBleDevice
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.helper.onSafeSuccess
import com.zalvovel.vehicleapp.helper.subscribeOnIoAndObserveOnIo
import com.zalvovel.vehicleapp.helper.subscribeOnIoAndObserveOnMainThread
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.subscribeWithVehicleVinErrorPars
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.MeasureFrame
import com.zalvovel.vehicleapp.rxble.BluetoothDeviceState
import com.zalvovel.vehicleapp.rxble.NotificationState
import com.zalvovel.vehicleapp.rxble.RxBleManager
import com.zalvovel.vehicleapp.rxble.toMeasureFrameTime

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Uses the repository for scanning, connecting and server calls, and the BLE manager for device
 * state, notifications and characteristic writes.
 */
@Suppress("MemberVisibilityCanBePrivate")
class HomeViewModel(
    private val homeRepository: HomeRepository,
    private val rxBleManager: RxBleManager
) : BaseViewModel() {

    /**
     * Being a BehaviorSubject, it hands the latest scan list to any observer that subscribes after
     * scanning has started.
     */
    private val scanDevicesSubject: BehaviorSubject<List<RxBleDevice>> = BehaviorSubject.create()
    val scanDevices: Observable<List<RxBleDevice>> = scanDevicesSubject.hide()

    /**
     * Supported PID chunks are concatenated here until the ERRFRAMEEND notification saves them;
     * chunks "01" then "02" give "0102". It is reset to null on every new connection.
     */
    private var mergeSupportedPID: String? = null
    private var mergeErrorPID: String? = null
    /**
     * Set once the supported PID list has ended and the timesync was sent; a later time
     * acknowledgement replies frame:STARTERR only while this is true.
     */
    private var isSPIDEND: Boolean = false
    /**
     * Next key for mapOfLoopFrameValue; the loop being filled sits at currentCountOfFrame - 1. It
     * is not reset on a new connection, and both the loop logic and the upload filter only compare
     * keys relative to it.
     */
    private var currentCountOfFrame = 0
    /**
     * Loops of frames keyed by the counter; mutableMapOf keeps insertion order, which
     * handleFrameValue relies on when it reads the last inserted entry.
     */
    private var mapOfLoopFrameValue: MutableMap<Int, LoopFrameValue> = mutableMapOf()
    /**
     * Stored from the VIN notification even when null, and passed to every save and upload call.
     */
    private var connectedDeviceVin: String? = null
    private var connectedDeviceType: String? = null
    /**
     * Upload timer started by updateMeasureFrameToServer; disposed on a new connection, on a timer
     * restart and in onCleared.
     */
    private var loopFrameValueToServerDisposable: Disposable? = null
    private var scanDevicesDisposable: Disposable? = null

    private val loggedInUserCacheUpdatesSubject = PublishSubject.create<Unit>()
    val loggedInUserCacheUpdates: Observable<Unit> = loggedInUserCacheUpdatesSubject.hide()

    /**
     * A PublishSubject replays nothing, so states emitted before the screen subscribes are lost.
     */
    private val homePageStateSubject: PublishSubject<HomePageState> = PublishSubject.create()
    val homePageStates: Observable<HomePageState> = homePageStateSubject.hide()
    /**
     * The device code must arrive before the VIN, because the VIN branch saves the device only
     * when this is set.
     */
    private var connectedDeviceCode: String? = null
    /**
     * Ensures that only the first scan result after each startScanBleDevices call turns the
     * loading state off.
     */
    private var isScanOneTime: Boolean = false


    /**
     * Both subscriptions are made at construction and registered through autoDispose. Every
     * connection state other than ConnectionProgress ends the loading state.
     */
    init {
        //Bluetooth connection status
        autoDispose(
            subscribeOnIoAndObserveOnMainThread(
                rxBleManager.bluetoothDeviceState,
                onSuccess = {
                    when (it) {
                        is BluetoothDeviceState.ConnectionProgress -> {
                            homePageStateSubject.onNext(HomePageState.LoadingState(it.isConnecting))
                        }
                        is BluetoothDeviceState.DeviceDisconnected -> {
                            homePageStateSubject.onNext(HomePageState.LoadingState(false))
                        }
                        is BluetoothDeviceState.ConnectionSuccess -> {
                            homePageStateSubject.onNext(HomePageState.LoadingState(false))
                        }
                        is BluetoothDeviceState.ConnectionError -> {
                            homePageStateSubject.onNext(HomePageState.LoadingState(false))
                        }
                    }
                },
                onError = { Timber.e(it) }
            )
        )

        //Get all bluetooth notification message
        autoDispose(
            subscribeOnIoAndObserveOnMainThread(
                rxBleManager.notificationStateMessage,
                onSuccess = {
                    when (it) {
                        is NotificationState.NotificationVinValue -> {
                            // A null VIN is stored as well, which clears any earlier value before
                            // the ERR reply is sent.
                            connectedDeviceVin = it.vinId
                            if (it.vinId != null) {
                                // Acknowledgement and device save happen only for a present VIN; a
                                // successful save then sends frame:START.
                                rxBleManager.writeCharacteristic("vin:OK")
                                connectedDeviceCode?.let { deviceCode ->
                                    saveOrUpdateDevice(
                                        deviceCode,
                                        connectedDeviceType
                                    )
                                }
                            } else {
                                rxBleManager.writeCharacteristic("vin:ERR")
                            }
                        }
                        is NotificationState.NotificationSetupError -> {
                        }
                        is NotificationState.UnidentifiedNotification -> {
                        }
                        is NotificationState.NotificationFrameOk -> {
                        }
                        is NotificationState.NotificationFrameERRFRAME -> {

                        }
                        is NotificationState.NotificationErrorSPID -> {
                            mergeErrorPID = if (mergeErrorPID != null) {
                                mergeErrorPID + it.errorSPID
                            } else {
                                it.errorSPID
                            }
                        }
                        is NotificationState.NotificationDeviceCode -> {
                            connectedDeviceCode = it.deviceCode
                            rxBleManager.writeCharacteristic("code:OK")
                        }
                        is NotificationState.NotificationAMDSType -> {
                            connectedDeviceType = it.type
                            rxBleManager.writeCharacteristic("type:OK")
                        }
                        is NotificationState.NotificationTimeOk -> {
                            // Only after SPIDEND and its timesync does a time acknowledgement get
                            // frame:STARTERR; earlier ones get no reply.
                            if (isSPIDEND) {
                                rxBleManager.writeCharacteristic("frame:STARTERR")
                            }
                        }
                        is NotificationState.NotificationTimeERR -> {
                        }
                        is NotificationState.NotificationFrameSPID -> {

                        }
                        is NotificationState.NotificationSupportedSPID -> {
                            mergeSupportedPID = if (mergeSupportedPID != null) {
                                mergeSupportedPID + it.supportedSPID
                            } else {
                                it.supportedSPID
                            }
                        }
                        is NotificationState.NotificationFrameERRFRAMEEND -> {
                            // The two lists are saved by separate calls that run in parallel. A
                            // list that never received a chunk stays null and is not saved.
                            Timber.i("Supported PID :::: %s", mergeSupportedPID)
                            Timber.i("Error PID  :::: %s", mergeErrorPID)
                            mergeSupportedPID?.let { saveSupportedPID(connectedDeviceVin, it) }
                            mergeErrorPID?.let { saveErrorPID(connectedDeviceVin, it) }
                        }
                        is NotificationState.NotificationFrameSPIDEND -> {
                            isSPIDEND = true
                            // Whole seconds since the epoch: 12_345 ms gives 12, so the device
                            // receives timesync:12.
                            val currentTimeSeconds = System.currentTimeMillis() / 1000
                            rxBleManager.writeCharacteristic("timesync:$currentTimeSeconds")
                        }
                        is NotificationState.NotificationFrameValue -> {
                            handleFrameValue(it)
                        }
                    }
                },
                onError = { Timber.e(it) }
            )
        )
    }

    /**
     * Groups frame strings into loops by the two-digit PID at their start, taking a loop's time
     * from its first frame. A prefix of 07 or lower starts a new loop. A prefix one above the last
     * stored frame's, or 21 after 10, joins the current loop. A 10 after anything else starts a
     * new loop, and any other frame, or one with a non-numeric prefix, is dropped. Example: 07,
     * 08, 09, 10, 21 form one loop, and a following 05 publishes it and opens the next.
     */
    private fun handleFrameValue(frameValueState: NotificationState.NotificationFrameValue) {
        val frameValue = frameValueState.frameValue
        val timeValue = frameValueState.timeValue
        // A notification missing either its frame or its time is ignored without touching any
        // loop.
        if (frameValue == null || timeValue == null) {
            return
        }

        // The first frame after a reset opens a loop whatever its prefix, since there is no
        // earlier frame to compare it with.
        if (mapOfLoopFrameValue.isEmpty()) {
            mapOfLoopFrameValue[currentCountOfFrame] = LoopFrameValue(
                timeValue,
                mutableListOf(frameValue)
            )
            currentCountOfFrame += 1
        } else {
            val framePrefix = frameValue.substring(0, 2)
            if (framePrefix.toIntOrNull() != null) {
                val currentPIDValue: Int = Integer.parseInt(framePrefix)
                // Prefixes 00 to 07 can never continue a loop; each one closes the current loop
                // and starts its own.
                if (currentPIDValue <= 7) {
                    //publish previous loop data
                    mapOfLoopFrameValue[currentCountOfFrame - 1]?.let {
                        updateLiveMeasureFrame(it)
                    }
                    //add new loopData to process
                    mapOfLoopFrameValue[currentCountOfFrame] = LoopFrameValue(
                        timeValue,
                        mutableListOf(frameValue)
                    )
                    currentCountOfFrame += 1
                } else {
                    // The previous PID is read from the last frame of the most recently inserted
                    // entry; -1 means it had no parsable prefix, and then the new frame is
                    // dropped.
                    val lastInsertPIDValue =
                        mapOfLoopFrameValue.values.lastOrNull()?.listOfFrame?.lastOrNull()
                            ?.substring(0, 2)?.toIntOrNull() ?: -1
                    if (lastInsertPIDValue != -1) {
                        val newPIDValue: Int = framePrefix.toIntOrNull() ?: -1
                        // PID follows the last stored one: append it to the current loop
                        if (lastInsertPIDValue == 10 && newPIDValue == 21 || (newPIDValue - lastInsertPIDValue) == 1) {
                            mapOfLoopFrameValue[currentCountOfFrame - 1]?.let { loopFrameValue ->
                                loopFrameValue.listOfFrame.add(frameValue)
                                // The copy under the next key is given the same list object, so
                                // both keys share one growing list; the next new loop overwrites
                                // this key.
                                mapOfLoopFrameValue[currentCountOfFrame] = loopFrameValue.copy(
                                    listOfFrame = loopFrameValue.listOfFrame
                                )
                            }
                        } else if (newPIDValue == 10) {
                            //publish previous loop data
                            mapOfLoopFrameValue[currentCountOfFrame - 1]?.let {
                                updateLiveMeasureFrame(it)
                            }
                            //add new loopData to process
                            mapOfLoopFrameValue[currentCountOfFrame] = LoopFrameValue(
                                timeValue,
                                mutableListOf(frameValue)
                            )
                            currentCountOfFrame += 1
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows loading until the first scan result arrives.
     */
    fun startScanBleDevices() {
        isScanOneTime = false
        homePageStateSubject.onNext(HomePageState.LoadingState(true))
        // The subscription is created before scanning starts, so the first result is not missed.
        // Each call replaces the earlier subscription.
        observerScanDevice()
        homeRepository.startScanBleDevices()
    }

    /**
     * Disposing the previous subscription stops its updates, and the new one is also registered
     * through autoDispose so it is cleared with the ViewModel.
     */
    private fun observerScanDevice() {
        scanDevicesDisposable?.dispose()
        autoDispose(
            subscribeOnIoAndObserveOnIo(
                homeRepository.scanDevices,
                onSuccess = {
                    if (!isScanOneTime) {
                        isScanOneTime = true
                        homePageStateSubject.onNext(HomePageState.LoadingState(false))
                    }
                    scanDevicesSubject.onNext(it)
                },
                onError = {
                    Timber.e(it)
                }
            ).also { scanDevicesDisposable = it }
        )
    }

    /**
     * Stops any running upload timer and clears the handshake values, PID accumulators and pending
     * loops, so nothing from the previous device carries into the new session.
     */
    fun establishConnection(rxBleDevice: RxBleDevice) {
        loopFrameValueToServerDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        mergeSupportedPID = null
        mergeErrorPID = null
        connectedDeviceVin = null
        connectedDeviceType = null
        connectedDeviceCode = null
        isSPIDEND = false
        mapOfLoopFrameValue.clear()
        homePageStateSubject.onNext(HomePageState.LoadingState(true))
        homeRepository.establishConnection(rxBleDevice)
    }


    /**
     * On success it shows the server message, or an empty one if there is none, and starts the
     * device's frames with frame:START. On failure it ends loading, and a server message is shown
     * through the SuccessMessage state.
     */
    private fun saveOrUpdateDevice(deviceCode: String, connectedDeviceType: String?) {

        val single = homeRepository.saveDeviceCode(deviceCode, connectedDeviceType)

        autoDispose(
            subscribeWithErrorPars(
                single,
                onSuccess = {
                    homePageStateSubject.onNext(HomePageState.SuccessMessage(it.message ?: ""))
                    rxBleManager.writeCharacteristic("frame:START")
                },
                onError = {
                    homePageStateSubject.onNext(HomePageState.LoadingState(false))
                    if (it is ErrorResult.ErrorMessage) {
                        homePageStateSubject.onNext(HomePageState.SuccessMessage(it.errorMessage))
                        Timber.e(it.errorMessage)
                    } else if (it is ErrorResult.ErrorThrowable) {
                        Timber.e(it.throwable)
                    }
                }
            )
        )
    }

    /**
     * Saves the merged supported list, then fetches the active frames for the VIN. Each returned
     * string is written to the device in order, followed by frame:END, and then
     * startFrameCollection is set and the upload timer starts. doAfterTerminate ends the loading
     * state after either success or error.
     */
    private fun saveSupportedPID(connectedDeviceVin: String?, mergeSupportedPID: String) {
        val single = homeRepository.saveSupportedPID(connectedDeviceVin, mergeSupportedPID)
            .flatMap {
                homeRepository.getActiveFrame(connectedDeviceVin)
            }.doOnSubscribe {

            }.doAfterTerminate {
                homePageStateSubject.onNext(HomePageState.LoadingState(false))
            }
        autoDispose(
            subscribeWithVehicleVinErrorPars(
                single,
                onSuccess = {
                    for (frameValue in it) {
                        rxBleManager.writeCharacteristic(frameValue)
                    }
                    rxBleManager.writeCharacteristic("frame:END")
                    rxBleManager.startFrameCollection = true
                    updateMeasureFrameToServer()
                },
                onError = {
                    if (it is ErrorResult.ErrorMessage) {
                        // A VIN validation error from the server takes precedence; otherwise the
                        // general error message is shown.
                        val errorMsg = it.smartCarVinError?.errors?.vin?.firstOrNull()
                        if (errorMsg != null) {
                            homePageStateSubject.onNext(HomePageState.ErrorMessage(errorMsg))
                        } else {
                            homePageStateSubject.onNext(HomePageState.ErrorMessage(it.errorMessage))
                        }
                        Timber.e(it.errorMessage)
                    } else if (it is ErrorResult.ErrorThrowable) {
                        Timber.e(it.throwable)
                    }
                }
            )
        )
    }

    /**
     * Collects and uploads completed loops every 10 seconds, with the first tick 10 seconds after
     * the call. An empty list is still passed on to addMeasurementsFrame.
     */
    private fun updateMeasureFrameToServer() {
        val observable =
            // Each tick reads the loops on the main thread, where handleFrameValue adds to them.
            Observable.interval(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).flatMapSingle {
                getListOfMeasureFrame()
            }
        // One timer a connection: an earlier one would upload beside it.
        loopFrameValueToServerDisposable?.dispose()
        loopFrameValueToServerDisposable = subscribeWithErrorPars(
            observable,
            onSuccess = {
                addMeasurementsFrame(it)
            },
            onError = {
                if (it is ErrorResult.ErrorMessage) {
                    Timber.e(it.errorMessage)
                } else if (it is ErrorResult.ErrorThrowable) {
                    Timber.e(it.throwable)
                }
            }
        )
    }

    /**
     * Each batch is uploaded by its own subscription, and a failure is only logged. The loops in
     * it were already removed from the map when collected, so this list holds their only copy.
     */
    private fun addMeasurementsFrame(list: List<MeasureFrame>) {
        val single = homeRepository.addMeasurementsFrame(list, connectedDeviceVin)
        autoDispose(
            subscribeWithErrorPars(
                single,
                onSuccess = {
                    Timber.i("$it")
                },
                onError = {
                    if (it is ErrorResult.ErrorMessage) {
                        Timber.e(it.errorMessage)
                    } else if (it is ErrorResult.ErrorThrowable) {
                        Timber.e(it.throwable)
                    }
                }
            )
        )
    }

    /**
     * Turns every loop older than the one being filled into a MeasureFrame, with its start time
     * and its frames joined without separators, and removes those keys. Example: with
     * currentCountOfFrame 5, keys 0 to 3 are sent, while 4 and any copy at 5 stay. If an exception
     * occurs, it is logged and whatever was collected so far is still emitted.
     */
    private fun getListOfMeasureFrame(): Single<List<MeasureFrame>> {

        return Single.create { emitter ->
            val listMeasureFrame = mutableListOf<MeasureFrame>()

            // Iterating over a snapshot lets keys be removed from the live map inside the loop.
            val mapList = mapOfLoopFrameValue.toList()
            if (mapList.isNotEmpty()) {
                try {
                    // the current loop (and its copy under the next key) may still be receiving
                    // frames, so it is kept
                    val subList = mapList.filter { it.first < currentCountOfFrame - 1 }
                    for (frameValue in subList) {
                        listMeasureFrame.add(
                            MeasureFrame(
                                frameValue.second.time.toMeasureFrameTime(),
                                frameValue.second.listOfFrame.joinToString("")
                            )
                        )
                        mapOfLoopFrameValue.remove(frameValue.first)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            emitter.onSafeSuccess(listMeasureFrame)
        }
    }

    /**
     * Saves the merged error list independently of the supported list. Success needs no action,
     * failures are only logged, and loading ends either way.
     */
    private fun saveErrorPID(connectedDeviceVin: String?, mergeErrorPID: String) {
        val single =
            homeRepository.saveErrorFrame(
                connectedDeviceVin,
                mergeErrorPID
            ).doOnSubscribe {

            }.doAfterTerminate {
                homePageStateSubject.onNext(HomePageState.LoadingState(false))
            }
        autoDispose(
            subscribeWithVehicleVinErrorPars(
                single,
                onSuccess = {

                },
                onError = {
                    if (it is ErrorResult.ErrorMessage) {
                        Timber.e(it.errorMessage)
                    } else if (it is ErrorResult.ErrorThrowable) {
                        Timber.e(it.throwable)
                    }
                }
            )
        )
    }

    override fun onCleared() {
        // The BLE connection and the upload timer are released before the base class clears its
        // own resources.
        homeRepository.releaseConnection()
        loopFrameValueToServerDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Hands a finished loop to RxBleManager, keyed by its start time and with its frames joined
     * into one string. It is called just before a newer loop replaces it as the current one, and
     * failures are only logged.
     */
    private fun updateLiveMeasureFrame(previousFrameValue: LoopFrameValue) {
        autoDispose(
            subscribeOnIoAndObserveOnMainThread(
                rxBleManager.updateLiveMeasureFrame(
                    previousFrameValue.time,
                    MeasureFrame(
                        previousFrameValue.time.toMeasureFrameTime(),
                        previousFrameValue.listOfFrame.joinToString("")
                    )
                ),
                onSuccess = {

                },
                onError = {
                    Timber.e(it)
                })
        )
    }
}
