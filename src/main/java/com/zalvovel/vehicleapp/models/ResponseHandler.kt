package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

/**
 * Body of GET admin/profile: the signed-in user.
 */
class ResponseHandler {

    @SerializedName("userData")
    var userData: UserData? = null
}
