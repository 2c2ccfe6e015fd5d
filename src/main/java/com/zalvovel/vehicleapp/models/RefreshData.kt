/*
 * Holds a nullable access token and message mapped from same-named keys.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

class RefreshData {
    @SerializedName("accessToken")
    var accessToken: String? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * This is a nested type, not a field, so parsing a RefreshData never sets it.
     */
    data class RefreshResponse(
        val client: String?,
    )
}
