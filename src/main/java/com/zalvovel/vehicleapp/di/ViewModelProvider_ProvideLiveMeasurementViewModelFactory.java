/*
 * Builds a LiveMeasurementViewModel for Dagger from a ViewModelProvider module and an
 * RxBleManager. The manager is held as a provider and fetched only when get runs, then passed to
 * the static provideLiveMeasurementViewModel, which calls the module and rejects null.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.rxble.RxBleManager;
import com.zalvovel.vehicleapp.ui.measurement.LiveMeasurementViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelProvider_ProvideLiveMeasurementViewModelFactory implements Factory<LiveMeasurementViewModel> {
  private final ViewModelProvider module;

  /**
   * Consulted on each get call; whether every call sees the same manager depends on how that
   * provider is bound.
   */
  private final Provider<RxBleManager> rxBleManagerProvider;

  public ViewModelProvider_ProvideLiveMeasurementViewModelFactory(ViewModelProvider module,
      Provider<RxBleManager> rxBleManagerProvider) {
    this.module = module;
    this.rxBleManagerProvider = rxBleManagerProvider;
  }

  @Override
  public LiveMeasurementViewModel get() {
    return provideLiveMeasurementViewModel(module, rxBleManagerProvider.get());
  }

  public static ViewModelProvider_ProvideLiveMeasurementViewModelFactory create(
      ViewModelProvider module, Provider<RxBleManager> rxBleManagerProvider) {
    return new ViewModelProvider_ProvideLiveMeasurementViewModelFactory(module, rxBleManagerProvider);
  }

  public static LiveMeasurementViewModel provideLiveMeasurementViewModel(ViewModelProvider instance,
      RxBleManager rxBleManager) {
    // The module receives the fetched manager, and a null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideLiveMeasurementViewModel(rxBleManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
