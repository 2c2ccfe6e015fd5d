/*
 * Exposes the profile request for HomeActivity, passing the raw Retrofit Single straight through
 * unchanged.
 */
package com.zalvovel.vehicleapp.ui.home

import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.ResponseHandler
import io.reactivex.Single
import retrofit2.Response

class HomeTabViewModel: BaseViewModel() {

    fun getProfile(): Single<Response<ResponseHandler>> = apiInterface.getProfile()
}
