/*
 * Holds a table's name, description, measure time and two flags, all as nullable strings.
 */
package com.zalvovel.vehicleapp.models

data class TableInfo(
    val name: String? = null,
    val description: String? = null,
    val measure_time: String? = null,
    val is_available: String? = null,
    val is_incomplete: String? =null

)
