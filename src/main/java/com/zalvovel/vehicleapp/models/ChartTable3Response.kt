/*
 * Date range with a single list of entries that reuses ChartTable1Model.
 */
package com.zalvovel.vehicleapp.models

data class ChartTable3Response(
    val startDate: String,
    val endDate: String,
    val table: List<ChartTable1Model>
)
