/*
 * Forwards the change-password request to apiInterface's changePassword as a Single; the fragment
 * subscribes to it and handles threading and loading state.
 */
package com.zalvovel.vehicleapp.ui.changePassword

import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.UpdateProfileRequest
import com.zalvovel.vehicleapp.models.VehicleAppCommonResponse
import io.reactivex.Single

class ChangePasswordViewModel:BaseViewModel() {
    fun changePasswordApi(updateProfileRequest: UpdateProfileRequest): Single<VehicleAppCommonResponse> {
        return apiInterface.changePassword(updateProfileRequest)
    }
}
