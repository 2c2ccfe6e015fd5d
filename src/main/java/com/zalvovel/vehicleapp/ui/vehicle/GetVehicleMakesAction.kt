/*
 * An Action with an empty run, so calling it changes nothing.
 */
package com.zalvovel.vehicleapp.ui.vehicle

import io.reactivex.functions.Action

internal object GetVehicleMakesAction : Action {
    override fun run() {}
}
