/*
 * Connection outcomes sealed for an exhaustive when. The error and progress cases carry the
 * RxBleDevice, while the success and disconnected cases carry only a message string.
 */
package com.zalvovel.vehicleapp.rxble

import com.polidea.rxandroidble2.RxBleDevice

sealed class BluetoothDeviceState {
    data class ConnectionProgress(val isConnecting: Boolean, val rxBleDevice: RxBleDevice) : BluetoothDeviceState()
    data class ConnectionError(val errorMessage: String, val rxBleDevice: RxBleDevice) : BluetoothDeviceState()
    data class ConnectionSuccess(val successMessage: String) : BluetoothDeviceState()
    data class DeviceDisconnected(val message: String) : BluetoothDeviceState()
}
