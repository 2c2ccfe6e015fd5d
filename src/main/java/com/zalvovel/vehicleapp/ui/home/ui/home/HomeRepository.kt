/*
 * Links BLE scanning and connection through RxBleManager with server calls made through
 * apiInterface. startScanBleDevices starts a scan, then polls the scanned device list every 10
 * seconds and pushes each list into a subject that callers read through scanDevices.
 * establishConnection stores the chosen device, and saveDeviceCode reads that device later, so the
 * connection must be made first. releaseConnection stops the polling and releases the BLE
 * connections. The remaining methods wrap their arguments in request models and return the Single
 * from the API.
 */
package com.zalvovel.vehicleapp.ui.home.ui.home

import android.text.format.DateFormat
import com.polidea.rxandroidble2.RxBleDevice
import com.zalvovel.vehicleapp.base.BaseRepository
import com.zalvovel.vehicleapp.helper.subscribeOnIoAndObserveOnIo
import com.zalvovel.vehicleapp.models.ActiveFrameRequest
import com.zalvovel.vehicleapp.models.Frames
import com.zalvovel.vehicleapp.models.MeasureFrame
import com.zalvovel.vehicleapp.models.MeasureFrameRequest
import com.zalvovel.vehicleapp.models.SaveErrorParamRequest
import com.zalvovel.vehicleapp.models.SaveSupportedPIDRequest
import com.zalvovel.vehicleapp.models.StoreDeviceMessage
import com.zalvovel.vehicleapp.models.StoreDeviceRequest
import com.zalvovel.vehicleapp.models.VehicleAppCommonResponse
import com.zalvovel.vehicleapp.rxble.RxBleManager
import com.zalvovel.vehicleapp.ui.mydevices.DeviceRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber

class HomeRepository(
    private val rxBleManager: RxBleManager,
    private val deviceRepository: DeviceRepository
) : BaseRepository() {

    /**
     * Set only by establishConnection; saveDeviceCode reads it, so calling that method first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rxBleDevice: RxBleDevice
    /**
     * Keeps the polling subscription so a restarted scan or releaseConnection can stop it.
     */
    private var scanObservableDisposable: Disposable? = null
    private var deviceCode = ""
    /**
     * Subscribers get only the lists emitted after they subscribe; the latest list is not
     * replayed.
     */
    private val scanDevicesSubject: PublishSubject<List<RxBleDevice>> = PublishSubject.create()

    /**
     * hide() exposes only the Observable side, so callers cannot push lists into the subject.
     */
    val scanDevices: Observable<List<RxBleDevice>> = scanDevicesSubject.hide()

    /**
     * Stores the code, then sends the connected device's MAC address and name with the code and
     * optional type to deviceRepository.
     */
    fun saveDeviceCode(deviceCodeString: String, connectedDeviceType: String?): Single<StoreDeviceMessage> {
        deviceCode = deviceCodeString
        val deviceName = rxBleDevice.name
        Timber.i("Device Name %s", deviceName)
        return deviceRepository.saveDevice(
            StoreDeviceRequest(
                rxBleDevice.macAddress,
                deviceCode,
                deviceName,
                connectedDeviceType
            )
        )
    }

    fun startScanBleDevices() {
        rxBleManager.startScanBleDevices()
        // Disposing the earlier poll stops repeated calls from running two interval timers that
        // emit duplicate lists.
        scanObservableDisposable?.also {
            if (!it.isDisposed) it.dispose()
        }

        // Poll the scanned devices every 10 seconds
        val scanObservable = Observable.interval(10, TimeUnit.SECONDS)
            .flatMapSingle {
                // The first poll fires only after 10 seconds. flatMapSingle subscribes to each
                // tick's Single without waiting, so slow queries can overlap.
                rxBleManager.getScanBluetoothDevices()
            }

        scanObservableDisposable = scanObservable.subscribeOnIoAndObserveOnIo(
            {
                scanDevicesSubject.onNext(it)
            },
            {
                // An error ends the interval stream, so polling stays stopped until
                // startScanBleDevices is called again.
                Timber.e(it)
            }
        )
    }

    fun establishConnection(rxBleDevice: RxBleDevice) {
        // Kept for saveDeviceCode, which needs its name and MAC address.
        this.rxBleDevice = rxBleDevice
        rxBleManager.onConnectToggleClick(rxBleDevice)
    }


    fun saveSupportedPID(vin: String?, supportedPID: String): Single<VehicleAppCommonResponse> =
        apiInterface.saveSupportedPID(SaveSupportedPIDRequest(vin, supportedPID))


    /**
     * The server answers with a plain list of strings for the given vin, which may be null.
     */
    fun getActiveFrame(vin: String?): Single<List<String>> =
        apiInterface.getActiveFrame(ActiveFrameRequest(vin))

    fun addMeasurementsFrame(
        measureFrames: List<MeasureFrame>,
        vin: String?
    ): Single<VehicleAppCommonResponse> {
        // An empty list returns a local response at once and makes no network call.
        if (measureFrames.isEmpty()) return Single.just(VehicleAppCommonResponse("No measurements frame available"))

        val request = MeasureFrameRequest(vin, measureFrames)
        Timber.i("Sending measurements to Server")

        // Logs the whole request through its toString, including every frame.
        Timber.i(request.toString())
        return apiInterface.addMeasurementsFrame(request)
    }

    fun saveErrorFrame(vin: String?, errorPID: String): Single<VehicleAppCommonResponse> {
        // The capture time is formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone
        // and sent as the single Frames entry with the error PID.
        val currentTimeStamp = System.currentTimeMillis()
        return apiInterface.saveErrorPID(
            SaveErrorParamRequest(
                vin, listOf(
                    Frames(
                        DateFormat.format(
                            "yyyy-MM-dd HH:mm:ss",
                            Date(currentTimeStamp)
                        ).toString(), errorPID
                    )
                )
            )
        )
    }

    fun releaseConnection() {
        // Stops the polling first, then asks rxBleManager to release every connection.
        scanObservableDisposable?.also {
            if (!it.isDisposed) it.dispose()
        }
        rxBleManager.releaseAllConnection()
    }
}
