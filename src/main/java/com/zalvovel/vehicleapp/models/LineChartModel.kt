/*
 * Groups one parameter's chart points with its vehicle, key and unit labels.
 */
package com.zalvovel.vehicleapp.models

data class LineChartModel(
    val param_id: String? = null,
    val vehicle: String? = null,
    val key: String? = null,
    val unit: String? = null,
    val measurements: MutableList<LineChartMeasurement>,
)
