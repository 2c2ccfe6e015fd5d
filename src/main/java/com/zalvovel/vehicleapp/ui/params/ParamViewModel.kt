/*
 * Wraps the inherited apiInterface calls for listing all PIDs, reading a vehicle's PIDs and saving
 * a vehicle's PID selection, each returned as an unsubscribed RxJava Single; pidList is a LiveData
 * holder for callers to fill.
 */
package com.zalvovel.vehicleapp.ui.params

import androidx.lifecycle.MutableLiveData
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.GenieResponse
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.VehicleAppCommonResponse
import io.reactivex.Single
import retrofit2.Response

class ParamViewModel : BaseViewModel() {
    var pidList = MutableLiveData<List<Pid>>()

    fun getAllPids(): Single<GenieResponse<List<Pid>>> {
        return apiInterface.getAllPids()
    }

    fun savePidsForVehicle(
        vehicle: Int,
        pids: List<Int>
    ): Single<VehicleAppCommonResponse> {
        // The PID ids are converted to an array because the API method takes an array.
        return apiInterface.savePidsForVehicle(vehicle, pids.toTypedArray())
    }

    /**
     * Unlike getAllPids, this result is wrapped in a Retrofit Response, so the caller can inspect
     * the HTTP status.
     */
    fun getVehiclePids(vehicle: Int): Single<Response<GenieResponse<List<Pid>>>> {
        return apiInterface.getVehiclePids(vehicle)
    }
}
