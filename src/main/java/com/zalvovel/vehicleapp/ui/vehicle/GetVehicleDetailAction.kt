/*
 * RxJava Action whose run body is empty, leaving state untouched.
 */
package com.zalvovel.vehicleapp.ui.vehicle

import io.reactivex.functions.Action

internal object GetVehicleDetailAction : Action {
    override fun run() {}
}
