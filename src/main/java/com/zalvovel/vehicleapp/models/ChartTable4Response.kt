/*
 * Date range paired with a list of ChartTable4Model entries.
 */
package com.zalvovel.vehicleapp.models

data class ChartTable4Response(
    val startDate: String,
    val endDate: String,
    val table: List<ChartTable4Model>
)
