/*
 * Builds HomeRepository instances from an RxBleManager and a DeviceRepository: get() obtains one
 * of each from the stored providers and passes them, with the module, to the static
 * provideHomeRepository, which calls the module and rejects a null result. Whether those two
 * values are shared between repositories depends on what the supplied providers return.
 */
package com.zalvovel.vehicleapp.rxble;

import com.zalvovel.vehicleapp.ui.home.ui.home.HomeRepository;
import com.zalvovel.vehicleapp.ui.mydevices.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for HomeRepository. Its dependencies are held as providers and resolved on every get(),
 * not once at construction.
 */
public final class RxBleModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
  private final RxBleModule module;

  private final Provider<RxBleManager> rxBleManagerProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * Stores the module and both providers without calling them; nothing is resolved until get().
   */
  public RxBleModule_ProvideHomeRepositoryFactory(RxBleModule module,
      Provider<RxBleManager> rxBleManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.module = module;
    this.rxBleManagerProvider = rxBleManagerProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public HomeRepository get() {
    // The BLE manager provider is called before the device repository provider, both again on
    // each get().
    return provideHomeRepository(module, rxBleManagerProvider.get(), deviceRepositoryProvider.get());
  }

  public static RxBleModule_ProvideHomeRepositoryFactory create(RxBleModule module,
      Provider<RxBleManager> rxBleManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new RxBleModule_ProvideHomeRepositoryFactory(module, rxBleManagerProvider, deviceRepositoryProvider);
  }

  public static HomeRepository provideHomeRepository(RxBleModule instance,
      RxBleManager rxBleManager, DeviceRepository deviceRepository) {
    // The module receives exactly the two arguments passed in, in this order; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHomeRepository(rxBleManager, deviceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
