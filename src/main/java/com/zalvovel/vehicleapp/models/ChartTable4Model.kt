/*
 * Chart entry like ChartTable1Model, but with a name instead of a description.
 */
package com.zalvovel.vehicleapp.models

data class ChartTable4Model(
    val value: String? = null,
    val name: String? = null,
    val measure_time: String? = null
)
