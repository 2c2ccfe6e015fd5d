/*
 * Forwards login, token refresh and password reset calls to the inherited API interface and
 * returns each as an RxJava Single. Subscription and threading are left to the caller.
 */
package com.zalvovel.vehicleapp.ui.login

import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.LoginData
import com.zalvovel.vehicleapp.models.RefreshData
import com.zalvovel.vehicleapp.models.VehicleAppCommonResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response

class LoginViewModel : BaseViewModel() {
    fun loginApi(loginResponse: LoginData.LoginResponse): Single<Response<LoginData>> {
        return apiInterface.loginUser(loginResponse)
    }


    fun refreshTokenApi(token: String, client: RequestBody): Single<Response<RefreshData>> {
        return apiInterface.refreshToken(token, client)
    }

    fun forgotPassword(email: String): Single<VehicleAppCommonResponse> {
        // The request body is a JSON object whose only property is the email address.
        val jsonObject = JsonObject()
        jsonObject.addProperty("email", email)
        return apiInterface.forgotPassword(jsonObject)
    }

}
