/*
 * Date range holding three separate TableInfo lists: start, base and ignition tests.
 */
package com.zalvovel.vehicleapp.models

data class ChartTableDataModel(
    val startDate: String,
    val endDate: String,
    val start_tests: List<TableInfo>,
    val base_tests: List<TableInfo>,
    val ignition_tests: List<TableInfo>
)
