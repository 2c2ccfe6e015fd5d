/*
 * Passes the device list, detail, rename and delete calls straight to apiInterface, each returning
 * a Single for the caller to subscribe to, and holds a LiveData for the list.
 */
package com.zalvovel.vehicleapp.ui.mydevices

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.DeviceModel
import com.zalvovel.vehicleapp.models.GenieResponse

import io.reactivex.Single

class MyDeviceViewModel : BaseViewModel() {

    var list = MutableLiveData<List<DeviceModel>>()

    fun getDeviceList(): Single<GenieResponse<List<DeviceModel>>> {
        return apiInterface.getDeviceList()
    }

    fun getDeviceDetail(deviceId: Int): Single<JsonObject> {
        return apiInterface.getDeviceDetails(deviceId)
    }

    fun editDevice(deviceId: Int, deviceName: String): Single<JsonObject> {
        // The update body carries only device_name, e.g. {"device_name":"Car 1"}, so a rename
        // sends no other fields.
        val json = JsonObject()
        json.addProperty("device_name", deviceName)
        return apiInterface.updateDevice(deviceId, json)
    }

    fun deleteDevice(deviceId: Int): Single<JsonObject> {
        return apiInterface.deleteDevice(deviceId)
    }
}
