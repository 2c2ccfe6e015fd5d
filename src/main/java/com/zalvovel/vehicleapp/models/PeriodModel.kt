/*
 * Holds an optional key and value plus a mutable selection flag.
 */
package com.zalvovel.vehicleapp.models

data class PeriodModel(
    val key:String? = null,
    val value:String? = null,
    var is_selected: Boolean = false
)
