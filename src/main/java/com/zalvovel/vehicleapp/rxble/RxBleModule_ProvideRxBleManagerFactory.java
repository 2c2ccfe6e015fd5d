package com.zalvovel.vehicleapp.rxble;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for RxBleManager. It keeps no instance, so each get() calls the module again; sharing
 * comes from the component's scoped provider.
 */
public final class RxBleModule_ProvideRxBleManagerFactory implements Factory<RxBleManager> {
  private final RxBleModule module;

  public RxBleModule_ProvideRxBleManagerFactory(RxBleModule module) {
    this.module = module;
  }

  @Override
  public RxBleManager get() {
    return provideRxBleManager(module);
  }

  public static RxBleModule_ProvideRxBleManagerFactory create(RxBleModule module) {
    return new RxBleModule_ProvideRxBleManagerFactory(module);
  }

  public static RxBleManager provideRxBleManager(RxBleModule instance) {
    // If the module returns null, this throws NullPointerException instead of passing null on.
    return Preconditions.checkNotNull(instance.provideRxBleManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
