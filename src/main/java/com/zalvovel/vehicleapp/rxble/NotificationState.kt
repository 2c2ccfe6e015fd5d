/*
 * Defines the closed set of outcomes for BLE notifications, each tied to the RxBleDevice it
 * concerns. Apart from the setup error, every case keeps the raw notificationValue string, and
 * some also hold a nullable parsed field. Being data classes, two states are equal when all their
 * fields, including the device, are equal.
 */
package com.zalvovel.vehicleapp.rxble

import com.polidea.rxandroidble2.RxBleDevice

/**
 * Because the class is sealed, a when expression over it can be exhaustive without an else branch,
 * so adding a case breaks such expressions until they handle it.
 */
sealed class NotificationState {
    /**
     * This is the only case with no notification string; it carries the exception instead.
     */
    data class NotificationSetupError(val exception: Exception, val rxBleDevice: RxBleDevice) : NotificationState()
    data class UnidentifiedNotification(val notificationValue: String, val rxBleDevice: RxBleDevice) : NotificationState()
    data class NotificationTimeOk(val notificationValue: String, val rxBleDevice: RxBleDevice) : NotificationState()
    data class NotificationTimeERR(val notificationValue: String, val rxBleDevice: RxBleDevice) : NotificationState()
    /**
     * The parsed deviceCode may be null, but the raw notificationValue is still kept alongside it.
     */
    data class NotificationDeviceCode(val deviceCode: String?, val notificationValue: String, val rxBleDevice: RxBleDevice) : NotificationState()
    data class NotificationAMDSType(val type: String?, val notificationValue: String, val rxBleDevice: RxBleDevice) : NotificationState()
    data class NotificationVinValue(val vinId: String?, val notificationValue: String, val rxBleDevice: RxBleDevice) : NotificationState()
        data class NotificationFrameOk(val notificationValue: String, val rxBleDevice: RxBleDevice) : NotificationState()
        data class NotificationFrameSPID(val notificationValue: String, val rxBleDevice: RxBleDevice) : NotificationState()
        data class NotificationFrameSPIDEND(val notificationValue: String, val rxBleDevice: RxBleDevice) : NotificationState()
        data class NotificationFrameERRFRAME(val notificationValue: String, val rxBleDevice: RxBleDevice) : NotificationState()
        data class NotificationFrameERRFRAMEEND(val notificationValue: String, val rxBleDevice: RxBleDevice) : NotificationState()
        data class NotificationSupportedSPID(val supportedSPID: String?, val notificationValue: String,val rxBleDevice: RxBleDevice) : NotificationState()
    data class NotificationErrorSPID(val errorSPID: String?, val notificationValue: String,val rxBleDevice: RxBleDevice) : NotificationState()
    /**
     * This is the only case with two parsed fields, and each of them can be null independently of
     * the other.
     */
    data class NotificationFrameValue(val timeValue: Long?, val frameValue: String?, val notificationValue: String,val rxBleDevice: RxBleDevice) : NotificationState()
}
