/*
 * Response callback that takes any GenieResponse of JsonObject and returns Unit without reading
 * it.
 */
package com.zalvovel.vehicleapp.ui.vehicle

import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.models.GenieResponse

internal object EditVehicleApiResponseHandler : Function1<GenieResponse<JsonObject>, Unit> {
    override fun invoke(p1: GenieResponse<JsonObject>) {}
}
