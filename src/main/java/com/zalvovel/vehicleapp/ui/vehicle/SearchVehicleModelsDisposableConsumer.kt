/*
 * Disposable consumer with an empty accept, so the handle passed in is dropped.
 */
package com.zalvovel.vehicleapp.ui.vehicle

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal object SearchVehicleModelsDisposableConsumer : Consumer<Disposable> {
    override fun accept(t: Disposable?) {}
}
