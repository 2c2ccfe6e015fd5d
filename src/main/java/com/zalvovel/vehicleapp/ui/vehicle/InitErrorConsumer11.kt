/*
 * Error consumer that takes any Throwable, null included, and silently discards it.
 */
package com.zalvovel.vehicleapp.ui.vehicle

import io.reactivex.functions.Consumer

internal object InitErrorConsumer11 : Consumer<Throwable> {
    override fun accept(t: Throwable?) {}
}
