/*
 * Wraps an optional payload with a success flag and a message; out makes it covariant in T.
 */
package com.zalvovel.vehicleapp.models

data class GenieResponse<out T>(val data: T? = null, val status: Boolean, val message: String)
