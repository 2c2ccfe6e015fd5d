/*
 * Date range paired with two separate lists of ChartTable1Model entries.
 */
package com.zalvovel.vehicleapp.models

data class ChartTable1Response (
    val startDate: String,
    val endDate: String,
    val fuel_system_first: List<ChartTable1Model>,
    val fuel_system_second: List<ChartTable1Model>
)
