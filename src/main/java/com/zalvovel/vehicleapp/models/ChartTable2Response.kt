/*
 * Date range paired with a single list of TableInfo entries.
 */
package com.zalvovel.vehicleapp.models

data class ChartTable2Response(
    val startDate: String,
    val endDate: String,
    val oxygen_sensor_present: List<TableInfo>
)
