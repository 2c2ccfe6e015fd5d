package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One role of a user (UserData.rolesData).
 */
class RolesData : Serializable {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null
}
