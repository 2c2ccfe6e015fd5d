/*
 * Holds string lists Gson reads from the field_name and alarm_date keys; missing keys stay null.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class Errors(
    @SerializedName("field_name")
    val fieldName: List<String>? = null,
    @SerializedName("alarm_date")
    val alarm_date: List<String>? = null)
