/*
 * Dagger module supplying an RxBleManager, a DeviceRepository and a HomeRepository built from
 * those two. Each is @Singleton, so a component using this module reuses the same instances and
 * HomeRepository shares the injected manager.
 */
package com.zalvovel.vehicleapp.rxble

import com.zalvovel.vehicleapp.ui.home.ui.home.HomeRepository
import com.zalvovel.vehicleapp.ui.mydevices.DeviceRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RxBleModule {

    @Singleton
    @Provides
    fun provideRxBleManager(): RxBleManager {
        return RxBleManager()
    }
    @Singleton
    @Provides
    fun provideDeviceRepository(): DeviceRepository {
        return DeviceRepository()
    }
    @Singleton
    @Provides
    fun provideHomeRepository(rxBleManager: RxBleManager, deviceRepository: DeviceRepository): HomeRepository {
        return HomeRepository(rxBleManager, deviceRepository)
    }
}
