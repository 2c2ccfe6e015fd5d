/*
 * Concrete singleton-scoped Dagger component built from three modules; its MyApplication overload
 * injects fields that the base Application overload would skip.
 */
package com.zalvovel.vehicleapp.di

import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.rxble.RxBleModule
import dagger.Component
import javax.inject.Singleton

@Component(modules = [GripperAppModule::class, ViewModelProvider::class, RxBleModule::class])
@Singleton
interface GripperAppComponent : BaseAppComponent {
    fun inject(app: MyApplication)
}
