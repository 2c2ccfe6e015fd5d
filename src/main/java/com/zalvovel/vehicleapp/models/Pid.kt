/*
 * Describes one pid entry with optional ids and labels plus boolean flags.
 */
package com.zalvovel.vehicleapp.models

import java.io.Serializable

data class Pid(
    val id: Int? = null,
    val pid: Int? = null,
    val service: String? = null,
    val key: String? = null,
    val name: String? = null,
    val type: String? = null,
    val is_default: Boolean = false,
    val is_supported: Boolean = false,
    val is_active: Boolean = false,
    var is_selected: Boolean = false
) : Serializable
