/*
 * Vehicle error code record; Gson maps snake_case JSON keys onto its camelCase properties.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

data class ErrorFrameCode(
@SerializedName("id") val id: Int,
@SerializedName("vehicle_id") val vehicleID: Int,
@SerializedName("error_code") val errorCode: String,
@SerializedName("service_number") val serviceNumber: String?,
@SerializedName("measure_time") val measureTime: String,
@SerializedName("created_at") val createdAt: String?,
@SerializedName("updated_at") val updatedAt: String?,
)
