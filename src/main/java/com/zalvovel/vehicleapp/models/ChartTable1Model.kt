/*
 * One chart entry made of a value, a description and a measure_time, each nullable.
 */
package com.zalvovel.vehicleapp.models

data class ChartTable1Model (
    val value: String? = null,
    val description: String? = null,
    val measure_time: String? = null
)
