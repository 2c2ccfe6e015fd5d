/*
 * Produces VehicleViewModel instances: get() forwards the module held since construction to the
 * static provideVehicleViewModel, which calls the module and checks for null. The static method
 * also lets callers skip the factory object.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.vehicle.VehicleViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for VehicleViewModel. Nothing is cached here, and every get() defers to the module.
 */
public final class ViewModelProvider_ProvideVehicleViewModelFactory implements Factory<VehicleViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideVehicleViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public VehicleViewModel get() {
    return provideVehicleViewModel(module);
  }

  public static ViewModelProvider_ProvideVehicleViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideVehicleViewModelFactory(module);
  }

  public static VehicleViewModel provideVehicleViewModel(ViewModelProvider instance) {
    // A null result becomes a NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideVehicleViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
