/*
 * Passes the signup JSON body to the shared API interface and returns the unsubscribed Single,
 * leaving scheduling to the caller.
 */
package com.zalvovel.vehicleapp.ui.signup

import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.GenieResponse
import io.reactivex.Single
import retrofit2.Response

class SignupViewModel:BaseViewModel() {

    fun signUpApi(jsonObject: JsonObject): Single<Response<GenieResponse<JsonObject>>> {
        return apiInterface.registerApi(jsonObject)
    }
}
