/*
 * Holds the user shown by the profile screen and issues the profile requests through apiInterface.
 * getProfile returns the raw Retrofit response so the caller can inspect status codes.
 * updateProfile flattens an UpdateProfileRequest into separate multipart text parts.
 */
package com.zalvovel.vehicleapp.ui.profile

import androidx.lifecycle.MutableLiveData
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.ResponseHandler
import com.zalvovel.vehicleapp.models.UpdateProfileRequest
import com.zalvovel.vehicleapp.models.UserData
import com.zalvovel.vehicleapp.models.VehicleAppCommonResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class ProfileViewModel : BaseViewModel() {

    /**
     * Posted by ProfileFragment after a successful fetch and observed by it to fill the fields.
     */
    val user = MutableLiveData<UserData>()

    fun getProfile(): Single<Response<ResponseHandler>> {
        return apiInterface.getProfile()
    }

    fun updateProfile(updateProfileRequest: UpdateProfileRequest, imageBody: MultipartBody.Part?): Single<VehicleAppCommonResponse>{
        // Arguments are positional and nearly all are RequestBody, so the compiler does not catch
        // a reordering; this order must match updateProfilePic's parameters. Each string becomes a
        // body through toRequestBody() with no media type, and non-string fields pass through
        // toString first. Each of the three addresses sends a fixed "Default" part followed by
        // street, city, postCode and country, five parts per address.
        return apiInterface.updateProfilePic(
            imageBody,
            "PUT".toRequestBody(),
            updateProfileRequest.name.toRequestBody(),
            updateProfileRequest.personalInformation.toString().toRequestBody(),
            updateProfileRequest.email.toRequestBody(),
            updateProfileRequest.phoneNumber.toRequestBody(),
            updateProfileRequest.termsOfUse.toString().toRequestBody(),
            "Default".toRequestBody(),
            updateProfileRequest.contactAddress.street.toRequestBody(),
            updateProfileRequest.contactAddress.city.toRequestBody(),
            updateProfileRequest.contactAddress.postCode.toRequestBody(),
            updateProfileRequest.contactAddress.country.toRequestBody(),

            "Default".toRequestBody(),
            updateProfileRequest.shippingAddress.street.toRequestBody(),
            updateProfileRequest.shippingAddress.city.toRequestBody(),
            updateProfileRequest.shippingAddress.postCode.toRequestBody(),
            updateProfileRequest.shippingAddress.country.toRequestBody(),

            "Default".toRequestBody(),
            updateProfileRequest.invoiceAddress.street.toRequestBody(),
            updateProfileRequest.invoiceAddress.city.toRequestBody(),
            updateProfileRequest.invoiceAddress.postCode.toRequestBody(),
            updateProfileRequest.invoiceAddress.country.toRequestBody(),
        )
    }
}
