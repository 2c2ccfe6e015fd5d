/*
 * Supplies DeviceRepository instances by calling the module's provideDeviceRepository each time
 * get() runs, with no dependencies of its own; the static method performs the same call for a
 * given module.
 */
package com.zalvovel.vehicleapp.rxble;

import com.zalvovel.vehicleapp.ui.mydevices.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DeviceRepository. Nothing is cached here, and every get() defers to the module.
 */
public final class RxBleModule_ProvideDeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final RxBleModule module;

  public RxBleModule_ProvideDeviceRepositoryFactory(RxBleModule module) {
    this.module = module;
  }

  @Override
  public DeviceRepository get() {
    return provideDeviceRepository(module);
  }

  public static RxBleModule_ProvideDeviceRepositoryFactory create(RxBleModule module) {
    return new RxBleModule_ProvideDeviceRepositoryFactory(module);
  }

  public static DeviceRepository provideDeviceRepository(RxBleModule instance) {
    // If the module returns null, NullPointerException with this message is thrown, so callers
    // never see null.
    return Preconditions.checkNotNull(instance.provideDeviceRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
