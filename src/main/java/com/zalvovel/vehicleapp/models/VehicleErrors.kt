/*
 * Holds lists of message strings for each vehicle field, mapped from JSON by Gson through the
 * snake_case keys in each @SerializedName.
 */
package com.zalvovel.vehicleapp.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, and a key
 * absent from the JSON leaves its property null rather than an empty list.
 */
data class VehicleErrors
    (
   @SerializedName("horsepower")
	val horsepower: List<String>? = null,
	@SerializedName("fuel")
	val fuel: List<String>? = null,
	@SerializedName("model")
	val model: List<String>? = null,
	@SerializedName("year_prod")
	val yearProd: List<String>? = null,
	@SerializedName("vin")
	val vin: List<String>? = null,
	@SerializedName("plate")
	val plate: List<String>? = null,
	@SerializedName("type")
	val type: List<String>? = null,
	@SerializedName("engine_capacity")
	val engineCapacity: List<String>? = null,
	@SerializedName("manufacturer")
	val manufacturer: List<String>? = null,
	@SerializedName("mileage")
	val mileage: List<String>? = null
)
