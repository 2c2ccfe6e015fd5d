/*
 * Manages one BLE connection at a time with RxAndroidBle. It scans for and lists nearby devices,
 * connects to a chosen one, enables notifications on one characteristic and writes text commands
 * to another. Incoming notification text is classified into NotificationState events and published
 * on notificationStateMessage, while connection outcomes go out on bluetoothDeviceState.
 * onConnectToggleClick must run before notifications or writes, because connection falls back to
 * an error observable while no connection is prepared. updateLiveMeasureFrame decodes hex
 * measurement frames into velocity, RPM, temperature and cumulative distance lists, which the
 * instance keeps until the next connect.
 */
package com.zalvovel.vehicleapp.rxble

import android.text.format.DateFormat
import com.jakewharton.rx.ReplayingShare
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleException
import com.polidea.rxandroidble2.scan.ScanSettings
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.helper.indexOfAll
import com.zalvovel.vehicleapp.helper.onSafeComplete
import com.zalvovel.vehicleapp.helper.onSafeError
import com.zalvovel.vehicleapp.helper.onSafeSuccess
import com.zalvovel.vehicleapp.models.MeasureFrame
import com.zalvovel.vehicleapp.models.MeasurementsItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.PublishSubject
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import timber.log.Timber


/**
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's default time zone, using
 * Android's DateFormat.
 */
fun Long.toMeasureFrameTime(): String =
    DateFormat.format("yyyy-MM-dd HH:mm:ss", Date(this)).toString()

fun Double.round(decimals: Int = 2): Double =
    String.format(Locale.ENGLISH, "%.${decimals}f", this).toDouble()

/**
 * RxBleModule provides this as a singleton, so the lists, flags and subjects below are shared by
 * everything that injects it.
 */
class RxBleManager {

    private val rxBleClient = MyApplication.rxBleClient
    // Holds the subscriptions of the current connection, such as connect and notifications.
    // releaseRxBleConnection clears it, and clear, unlike dispose, leaves it usable for the next
    // connection.
    private val compositeDisposable = CompositeDisposable()
    // Holds the scan and the periodic map reset. Only releaseAllConnection clears it.
    private val deviceCompositeDisposable = CompositeDisposable()
    // Keyed by MAC address, so repeated scan results for one device keep only the latest
    // RxBleDevice.
    private val scanBluetoothDeviceMap = mutableMapOf<String, RxBleDevice>()

    // updateLiveMeasureFrame fills these series and onConnectToggleClick empties them.
    // distanceValueList holds running totals, not per-frame increments.
    val velocityValueList = mutableListOf<MeasurementsItem>()
    val rpmValueList = mutableListOf<MeasurementsItem>()
    val temperatureValueList = mutableListOf<MeasurementsItem>()
    val distanceValueList = mutableListOf<MeasurementsItem>()

    // When true, notifications that match no earlier check in onNotificationReceived are parsed as
    // frame values. onConnectToggleClick resets it to false.
    var startFrameCollection = false
    // frame:SPID sets this and frame:SPIDEND clears it, while frame:ERRFRAME and frame:ERRFRAMEEND
    // do the same for errorSPIDStart. While a flag is set, lines that match no earlier check
    // become SPID entries.
    var successSPIDStart = false
    var errorSPIDStart = false

    // Null until onConnectToggleClick and again after releaseRxBleConnection. It is read only
    // through the connection property.
    private var connectionObservable: Observable<RxBleConnection>? = null
    private val notificationCharacteristicUuid: UUID by lazy { UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e") }
    private val writeCharacteristicUuid: UUID by lazy { UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e") }

    // A PublishSubject replays nothing, so subscribers see only the states emitted after they
    // subscribe. hide() stops callers from pushing values into it.
    private val bluetoothDeviceStateSubject =
        PublishSubject.create<BluetoothDeviceState>()
    val bluetoothDeviceState: Observable<BluetoothDeviceState> =
        bluetoothDeviceStateSubject.hide()

    // Carries every classified notification as well as notification setup errors.
    private val notificationStateMessageSubject =
        PublishSubject.create<NotificationState>()
    val notificationStateMessage: Observable<NotificationState> =
        notificationStateMessageSubject.hide()

    // Velocity and frame time from the last frame that yielded a velocity, used to integrate
    // distance. onConnectToggleClick resets both.
    private var previousFrameDateTime =0L
    private var previousVelocity=0.0

    // Installs the global RxJava error handler when the instance is built. Any exception is logged
    // instead of failing construction.
    init {
        try {
            setupError()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setupError() {
        // Replaces the process-wide RxJavaPlugins handler, so it affects all RxJava code in the
        // app, not only BLE streams.
        RxJavaPlugins.setErrorHandler { throwable ->
            val exception =
                if (throwable is UndeliverableException && throwable.cause is BleException) {
                    // Undeliverable BleExceptions are ignored
                    return@setErrorHandler
                } else {
                    RuntimeException("Unexpected Throwable in RxJavaPlugins error handler", throwable)
                }
            // Any other throwable is rethrown wrapped, and RxJava passes it on to the current
            // thread's uncaught exception handler.
            throw exception
        }
    }

    // The connection getter uses this when nothing is connected, so subscribers get onError
    // instead of a null.
    private fun connectionFallback() =
        Observable.error<RxBleConnection>(Exception("NotConnectedException"))

    // Adds only bonded devices that are currently connected, keyed by MAC, so
    // getScanBluetoothDevices lists them even without a scan result.
    private fun loadBondedDevices() {
        rxBleClient.bondedDevices.toList()
            .filterNotNull()
            .filter { it.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED }
            .map { bluetoothDevice -> bluetoothDevice.macAddress!! to bluetoothDevice }.toMap()
            .let { scanBluetoothDeviceMap.putAll(it) }
    }

    // Scanning runs until releaseAllConnection. Each call starts another scan and another
    // 35-second reset timer.
    fun startScanBleDevices() {
        loadBondedDevices()
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .build()
        val scanDisposable = rxBleClient.scanBleDevices(scanSettings)
            .subscribe(
                { scanResult ->
                    scanBluetoothDeviceMap[scanResult.bleDevice.macAddress] =
                        scanResult.bleDevice
                }, { throwable ->
                    Timber.e(throwable)
                }
            )
        deviceAutoDispose(scanDisposable)
        clearScanDevice()
    }

    // Copies the map values at subscription, so the list is a snapshot that later scan results do
    // not change.
    fun getScanBluetoothDevices() =
        Single.create<List<RxBleDevice>> {
            it.onSafeSuccess(scanBluetoothDeviceMap.values.toList())
        }

    // Every 35 seconds this empties the map and re-adds connected bonded devices. A device seen at
    // t=10 s is removed at the t=35 s tick unless a new scan result for it arrives.
    private fun clearScanDevice() {
        Observable.interval(35, TimeUnit.SECONDS).subscribe(
            {
                scanBluetoothDeviceMap.clear()
                loadBondedDevices()
            }, { e -> Timber.e(e) }
        ).let { deviceAutoDispose(it) }
    }


    private fun autoDispose(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    private fun deviceAutoDispose(disposable: Disposable) {
        deviceCompositeDisposable.add(disposable)
    }

    // Stops scanning and the reset timer as well as the connection.
    fun releaseAllConnection() {
        deviceCompositeDisposable.clear()
        releaseRxBleConnection()
    }

    // Order matters: triggerDisconnect first ends the shared connection through takeUntil, then
    // the subscriptions are cleared and the observable dropped, so later calls reach
    // connectionFallback.
    fun releaseRxBleConnection() {
        triggerDisconnect()
        compositeDisposable.clear()
        connectionObservable = null
    }

    // Never null for callers: it falls back to an error observable when no connection is prepared.
    private var connection: Observable<RxBleConnection>
        get() = connectionObservable ?: connectionFallback()
        set(value) {
            connectionObservable = value
        }

    // This method will prepare a connectivity observable with all the required operators.
    private fun prepareConnectionObservable(rxBleDevice: RxBleDevice) =
        rxBleDevice.establishConnection(false)
            .takeUntil(disconnectTriggerSubject)
            .doOnError { throwable -> onConnectionFailure(throwable,rxBleDevice) }
            .compose(ReplayingShare.instance())

    // Always tears down the previous connection and resets flags, lists and distance state before
    // connecting to rxBleDevice. It never only disconnects.
    fun onConnectToggleClick(rxBleDevice: RxBleDevice) {
        successSPIDStart = false
        errorSPIDStart = false
        startFrameCollection = false
        // Must run before the new observable is assigned, because it sets connectionObservable to
        // null.
        releaseRxBleConnection()
        distanceValueList.clear()
        velocityValueList.clear()
        rpmValueList.clear()
        temperatureValueList.clear()
        previousVelocity =0.0
        previousFrameDateTime =0
        // establishConnection(false) connects directly, without auto-connect. ReplayingShare lets
        // this subscriber, setupNotification and writeCharacteristic share one link, and late
        // subscribers get the current RxBleConnection.
        connectionObservable = prepareConnectionObservable(rxBleDevice)
        // MTU 250 is only requested: a refusal is logged and the chain continues with the
        // connection as it is. Services are discovered before anything is reported.
        connection
            .flatMapSingle { rxBleConnection ->
                rxBleConnection
                    .requestMtu(250)
                    .ignoreElement()
                    .doOnError { e -> Timber.e(e) }
                    .onErrorComplete()
                    .andThen(
                        Single.just(rxBleConnection)
                    )
            }
            .flatMapSingle { connection -> connection.discoverServices() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                Timber.i(it.toString())
            }
            .subscribe(
                {
                    Timber.i("discoverServices $it")
                    // Emits success and then a not-connecting progress state, in that order,
                    // before notifications are set up.
                    bluetoothDeviceStateSubject.onNext(
                        BluetoothDeviceState.ConnectionSuccess("Connected to ${rxBleDevice.name}")
                    )
                    bluetoothDeviceStateSubject.onNext(
                        BluetoothDeviceState.ConnectionProgress(false, rxBleDevice)
                    )
                    // Subscribes to the same shared connection, so it reuses this link instead of
                    // opening a second one.
                    setupNotification(rxBleDevice)

                },{
                    onConnectionFailure(it, rxBleDevice)
                })
            .let {
                autoDispose(it)
            }
    }

    // Reports failure as an error state followed by a not-connecting progress state, the same
    // order as the success path.
    private fun onConnectionFailure(throwable: Throwable, rxBleDevice: RxBleDevice) {
        Timber.e(throwable.toString())

        bluetoothDeviceStateSubject.onNext(
            BluetoothDeviceState.ConnectionError("Connection Failed. Please try again",rxBleDevice)
        )
        bluetoothDeviceStateSubject.onNext(
            BluetoothDeviceState.ConnectionProgress(false, rxBleDevice)
        )
    }

    // Enables notifications. Once the notification observable is ready, it sends the current epoch
    // time in seconds as "time:<seconds>", and onNotificationReceived maps the time:OK and
    // time:ERR replies.
    private fun setupNotification(rxBleDevice: RxBleDevice) {
        try {
            connection
                .flatMap {
                    it.setupNotification(notificationCharacteristicUuid)
                }
                .doOnNext {
                    // Whole seconds, truncated: 1234567 ms gives 1234, so the command sent is
                    // "time:1234".
                    val time = System.currentTimeMillis() / 1000
                    // Runs on the thread that emits the notification setup, and blocks that thread
                    // for one second inside writeCharacteristic.
                    writeCharacteristic("time:$time")
                }
                .flatMap { notificationObservable -> notificationObservable }
                // "setupNotification" returns another observable. Both "setupNotification" and
                // "notificationObservable" has to be subscribed in order to receive notifications.
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { bytes ->
                        onNotificationReceived(bytes, rxBleDevice)
                    }, { throwable -> onNotificationSetupFailure(throwable,rxBleDevice) }
                )
                .let {
                    autoDispose(it)
                }
        } catch (e: Exception) {
            // Catches only synchronous errors thrown while building the chain. Stream errors go to
            // onNotificationSetupFailure.
            Timber.e(e.localizedMessage)
        }
    }

    private fun onNotificationSetupFailure(throwable: Throwable,rxBleDevice: RxBleDevice) {
        notificationStateMessageSubject.onNext(NotificationState.NotificationSetupError(
            Exception(throwable),rxBleDevice))
    }

    // Decodes the bytes as UTF-8 and classifies them with checks in a fixed order: exact status
    // strings, then the substrings code, type and vin, then SPID mode, error-SPID mode and frame
    // collection. The first check that fits wins, so a line containing "vin" during SPID mode is
    // reported as a VIN.
    private fun onNotificationReceived(bytes: ByteArray,rxBleDevice: RxBleDevice) {
        val notificationMessage = bytes.decodeToString()
        Timber.i("<------------ $notificationMessage")

        val notificationState = if(notificationMessage=="time:OK"){
            NotificationState.NotificationTimeOk(notificationMessage,rxBleDevice)
        }else if(notificationMessage=="time:ERR"){
            NotificationState.NotificationTimeERR(notificationMessage,rxBleDevice)
        }else if(notificationMessage=="frame:OK"){
            NotificationState.NotificationFrameOk(notificationMessage,rxBleDevice)
        }else if(notificationMessage=="frame:SPID"){
            successSPIDStart = true
            NotificationState.NotificationFrameSPID(notificationMessage,rxBleDevice)
        } else if(notificationMessage=="frame:SPIDEND"){
            successSPIDStart = false
            NotificationState.NotificationFrameSPIDEND(notificationMessage,rxBleDevice)
        } else if(notificationMessage=="frame:ERRFRAME"){
            errorSPIDStart = true
            NotificationState.NotificationFrameERRFRAME(notificationMessage,rxBleDevice)
        } else if(notificationMessage=="frame:ERRFRAMEEND"){
            errorSPIDStart = false
            NotificationState.NotificationFrameERRFRAMEEND(notificationMessage,rxBleDevice)
        }
        else if(notificationMessage.contains("code")){
            // The value is the text between the first and second colon: "code:A1:B2" gives "A1",
            // and "code" with no colon gives null.
            NotificationState.NotificationDeviceCode(
                notificationMessage.split(":").getOrNull(1),
                notificationMessage,rxBleDevice
            )
        }
        else if(notificationMessage.contains("type")){
            NotificationState.NotificationAMDSType(
                notificationMessage.split(":").getOrNull(1),
                notificationMessage,rxBleDevice
            )
        }
        else if(notificationMessage.contains("vin")){
            NotificationState.NotificationVinValue(
                notificationMessage.split(":").getOrNull(1),
                notificationMessage,rxBleDevice
            )
        }else if(successSPIDStart){
            // With a colon the second field is used, and without one the whole line is the value:
            // "01:0C" gives "0C", and "0C" stays "0C".
            if(notificationMessage.contains(":")){
                NotificationState.NotificationSupportedSPID(
                    notificationMessage.split(":").getOrNull(1),
                    notificationMessage,rxBleDevice
                )
            }else{
                NotificationState.NotificationSupportedSPID(
                    notificationMessage,
                    notificationMessage,rxBleDevice
                )
            }

        }else if(errorSPIDStart){
            if(notificationMessage.contains(":")){
                NotificationState.NotificationErrorSPID(
                    notificationMessage.split(":").getOrNull(1),
                    notificationMessage,rxBleDevice
                )
            }else{
                NotificationState.NotificationErrorSPID(
                    notificationMessage,
                    notificationMessage,rxBleDevice
                )
            }
        }
        else if(startFrameCollection){
            // The first field has three zeros appended, which multiplies it by 1000 before
            // parsing: "42:0D0A" gives 42000 and "0D0A". A non-numeric first field gives null.
            val frameValue = notificationMessage.split(":")
            NotificationState.NotificationFrameValue(
                frameValue.getOrNull(0)?.plus("000")?.toLongOrNull(),
                frameValue.getOrNull(1),
                notificationMessage,rxBleDevice
            )
        }
        else{
            NotificationState.UnidentifiedNotification(notificationMessage,rxBleDevice)
        }


        // Every notification produces exactly one state, including UnidentifiedNotification for
        // text that matches no check.
        notificationStateMessageSubject.onNext(
            notificationState
        )
    }

    // Blocks the calling thread for one second before writing. It then takes the current
    // connection once, writes the default-charset bytes of writeValue and disposes itself when
    // done. With no connection, it goes to onWriteFailure.
    fun writeCharacteristic(writeValue: String) {
        Thread.sleep(1000)
        var writeDisposable: Disposable? = null
        try {
            writeDisposable = connection
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        writeCharacteristicUuid,
                        writeValue.toByteArray(Charset.defaultCharset())
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    writeDisposable?.dispose()
                }
                .subscribe(
                    {
                        onWriteSuccess(writeValue)
                    },
                    { throwable ->
                        onWriteFailure(writeValue, throwable)
                    }
                )
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }

    }

    private fun onWriteFailure(writeValue: String, throwable: Throwable) {
        Timber.e("Error while writing $writeValue Error ==========> $throwable")
    }

    private fun onWriteSuccess(writeValue: String) {
        Timber.i("------------> $writeValue")
    }

    private fun triggerDisconnect() {
        // Only the current takeUntil subscriber sees this emission. The PublishSubject does not
        // replay it to connections prepared later.
        disconnectTriggerSubject.onNext(true)
    }

    // Declared after prepareConnectionObservable, which uses it. That method runs only after
    // construction, so the subject already exists by then.
    private val disconnectTriggerSubject = PublishSubject.create<Boolean>()


    // Returns a Completable whose work runs on each subscription, not at the call. It appends to
    // the shared lists and updates the previous-velocity state. measureFrameTimeLong is in
    // milliseconds and is used only for distance timing.
    fun updateLiveMeasureFrame(
        measureFrameTimeLong: Long,
        measureFrame: MeasureFrame
    ): Completable {
        return Completable.create {
            val frame = measureFrame.frame
            Timber.i("Frame Value $measureFrame")
            if (frame == null){
                it.onSafeError(Exception("Frame value null"))
                return@create
            }
            // Reads the frame as pairs of hex digits, one byte each; an odd last digit becomes its
            // own byte. A pair that is not hex throws, and Completable.create delivers that as an
            // error.
            val splitFrame= frame.chunked(2)
                .map { eachFrameValue ->
                    eachFrameValue.toLong(16)
                }
            Timber.i("Split Frame $splitFrame")
            //  "10 08 41 05 17 0C 2C 10 21 0D 00 00 00 00 00 00"
            if(splitFrame.getOrNull(3)?.toInt()==5 &&
                splitFrame.getOrNull(5)?.toInt()==12 &&
                splitFrame.getOrNull(9)?.toInt()==13){

                val getAllIndex13=splitFrame.indexOfAll { eachSplitFrameItem ->
                    eachSplitFrameItem.toInt() == 13
                }

                // Velocity uses the first 0x0D byte whose preceding byte is neither 0x0C nor 0x05:
                // after one of those PIDs, 0x0D is that PID's value. It reads the byte after that
                // 0x0D. If no such byte exists the index is -1 and velocity and distance are
                // skipped.
                val finalIndexVelocity = try{
                    getAllIndex13.map{ eachSplitIndex -> (splitFrame.getOrNull(eachSplitIndex-1)?.toInt()
                        ?:-1) to eachSplitIndex}
                    .filter { (eachSplitFrameItem,_) -> eachSplitFrameItem!=-1 }
                    .filter { (eachSplitFrameItem,_) -> eachSplitFrameItem!=12 }
                    .firstOrNull { (eachSplitFrameItem,_) -> eachSplitFrameItem != 5
                }?.second?:-1
                }catch (e:Exception){
                    Timber.e(e)
                    -1
                }

                val getAllIndex12=splitFrame.indexOfAll { eachSplitFrameItem ->
                    eachSplitFrameItem.toInt() == 12
                }

                // RPM uses the first 0x0C byte whose preceding byte is neither 0x0D nor 0x05. It
                // reads the two bytes after that 0x0C.
                val finalIndexRPM = try{
                    getAllIndex12.map{ eachSplitIndex -> (splitFrame.getOrNull(eachSplitIndex-1)?.toInt()
                        ?:-1) to eachSplitIndex}
                        .filter { (eachSplitFrameItem,_) -> eachSplitFrameItem!=-1 }
                        .filter { (eachSplitFrameItem,_) -> eachSplitFrameItem!=13 }
                        .firstOrNull { (eachSplitFrameItem,_) -> eachSplitFrameItem != 5
                        }?.second?:-1
                }catch (e:Exception){
                    Timber.e(e)
                    -1
                }

                val getAllIndex5=splitFrame.indexOfAll { eachSplitFrameItem ->
                    eachSplitFrameItem.toInt() == 5
                }

                // Temperature uses the first 0x05 byte whose preceding byte is neither 0x0D nor
                // 0x0C. It reads the byte after that 0x05.
                val finalIndexTemperature = try{
                    getAllIndex5.map{ eachSplitIndex -> (splitFrame.getOrNull(eachSplitIndex-1)?.toInt()
                        ?:-1) to eachSplitIndex}
                        .filter { (eachSplitFrameItem,_) -> eachSplitFrameItem!=-1 }
                        .filter { (eachSplitFrameItem,_) -> eachSplitFrameItem!=13 }
                        .firstOrNull { (eachSplitFrameItem,_) -> eachSplitFrameItem != 12
                        }?.second?:-1
                }catch (e:Exception){
                    Timber.e(e)
                    -1
                }
                // In the sample, 0x0D appears only at index 9, after 0x21, so velocity is byte 10,
                // which is 0. A 0x0D in the last position gives a velocity of 0.0.
                if(finalIndexVelocity!=-1){
                    try{
                        val velocity = splitFrame.getOrNull(finalIndexVelocity+1)?.toDouble()?:0.0
                        var distanceCal=0.0
                        Timber.i("Velocity $velocity")

                        // The first frame, and any frame after a velocity of zero, adds no
                        // distance. Example: previous velocity 60, now 40, frames 2500 ms apart.
                        // timeDiff truncates to 2 s, so (40+60)/2 * 0.27 * 2 = 27.0.
                        if(previousVelocity!=0.0){
                            val timeDiff =TimeUnit.MILLISECONDS.toSeconds(measureFrameTimeLong - previousFrameDateTime)
                            Timber.i("Time Diff $timeDiff")
                            distanceCal =((velocity + previousVelocity)/2) * 0.27 * timeDiff
                        }

                        // Each distance entry is a running total: the increment is added to the
                        // last stored value, so a last value of 10.0 plus 27.0 stores 37.0,
                        // rounded to two decimals.
                        if (distanceValueList.isEmpty()){
                            Timber.i("Distance ${distanceCal.round()}")
                            distanceValueList.add(
                                MeasurementsItem(
                                    measureFrame.measureTime,
                                    value = distanceCal.round()
                                )
                            )
                        }else{
                            val previousDistance =distanceValueList.getOrNull(distanceValueList.size-1)?.value?:0.0
                            Timber.i("previousDistance $previousDistance")
                            Timber.i("Distance ${(previousDistance+distanceCal).round()}")
                            distanceValueList.add(
                                MeasurementsItem(
                                    measureFrame.measureTime,
                                    value = (previousDistance+distanceCal).round()
                                )
                            )
                        }
                        // Updated only when a velocity was read, so frames without a usable 0x0D
                        // leave the timing base unchanged.
                        previousVelocity=velocity
                        previousFrameDateTime = measureFrameTimeLong
                        velocityValueList.add(
                            MeasurementsItem(
                                measureFrame.measureTime,
                                value = velocity
                            )
                        )
                    }catch (e:Exception){
                        Timber.e("Frame $frame Error for velocity ${e.localizedMessage}")
                    }

                }
                // In the sample, 0x0C at index 5 follows 0x17, so the next two bytes are 0x2C and
                // 0x10: (256*44 + 16) / 4 = 2820.0.
                if(finalIndexRPM!=-1){
                    try{
                        val frameValue1 = splitFrame.getOrNull(finalIndexRPM+1)?.toDouble()?:0.0
                        val frameValue2 = splitFrame.getOrNull(finalIndexRPM+2)?.toDouble()?:0.0
                        val rpm = ((256 * frameValue1) + frameValue2) / 4
                        Timber.i("RPM $rpm")
                        rpmValueList.add(
                            MeasurementsItem(
                                measureFrame.measureTime,
                                value = rpm
                            )
                        )
                    }catch (e:Exception){
                        Timber.e("Frame $frame Error for RPM ${e.localizedMessage}")
                    }

                }
                // In the sample, 0x05 at index 3 follows 0x41, so byte 4 is 0x17, which is 23, and
                // 23 - 40 gives -17.0.
                if(finalIndexTemperature!=-1){
                    try{
                        val temperatureFrameValue1 = splitFrame.getOrNull(finalIndexTemperature+1)?.toDouble()?:0.0
                        val temperature =temperatureFrameValue1 - 40
                        Timber.i("Temperature $temperature")
                        temperatureValueList.add(
                            MeasurementsItem(
                                measureFrame.measureTime,
                                value = temperature
                            )
                        )
                    }catch (e:Exception){
                        Timber.e("Frame $frame Error for temperature ${e.localizedMessage}")
                    }

                }
            }else{
                Timber.i("Frame is not match with 10 08 41 05 XX 0C XX XX 21 0D XX 00 00 00 00 00 ")
            }
            // Completes even when the frame fails the gate or a single value throws. Only a null
            // frame, or a failure outside the per-value try blocks such as hex parsing, ends in
            // error.
            it.onSafeComplete()
        }

    }
}
