/*
 * Holds one measurement's ids, values, rate and measure time, each a nullable string rather than a
 * number.
 */
package com.zalvovel.vehicleapp.models

data class LineChartMeasurement(
    val param_id: String? = null,
    val vehicle_id: String? = null,
    val max: String? = null,
    val last_value: String? = null,
    val value: String? = null,
    val rate: String? = null,
    val measure_time: String? = null
)
