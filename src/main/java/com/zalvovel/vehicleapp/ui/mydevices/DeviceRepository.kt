/*
 * Sends a device save request through apiInterface and returns the reply as a Single.
 */
package com.zalvovel.vehicleapp.ui.mydevices

import com.zalvovel.vehicleapp.base.BaseRepository
import com.zalvovel.vehicleapp.models.StoreDeviceMessage
import com.zalvovel.vehicleapp.models.StoreDeviceRequest

import io.reactivex.Single

class DeviceRepository : BaseRepository() {
    fun saveDevice(storeDeviceRequest: StoreDeviceRequest): Single<StoreDeviceMessage> {
        return apiInterface.saveDevice(storeDeviceRequest)
            .map {
                // Only the reply's message is kept, and any other fields are dropped.
                StoreDeviceMessage(it.message)
            }
    }

}
