/*
 * Keeps the PID list that the activity observes and hands out API requests as unsubscribed
 * Singles. Callers choose threads and subscribe. getVehiclePids wraps the body in a Response, so
 * the caller can inspect HTTP codes such as 401.
 */
package com.zalvovel.vehicleapp.ui.measurement

import androidx.lifecycle.MutableLiveData
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.GenieResponse
import com.zalvovel.vehicleapp.models.PeriodModel
import com.zalvovel.vehicleapp.models.Pid
import io.reactivex.Single
import retrofit2.Response

class NewMeasurementViewModel : BaseViewModel() {

    var pidList : MutableLiveData<MutableList<Pid>?> = MutableLiveData()

    fun getPeriodList():Single<GenieResponse<List<PeriodModel>>>{
        return apiInterface.getPeriodList()
    }

    fun getVehiclePids(vehicleId: Int): Single<Response<GenieResponse<List<Pid>>>> {
        return apiInterface.getVehiclePids(vehicleId)
    }

}
