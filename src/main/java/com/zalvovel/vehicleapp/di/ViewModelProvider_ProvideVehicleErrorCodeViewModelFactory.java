/*
 * Hands out VehicleErrorCodeViewModel instances. get() passes the stored module to the static
 * provider, which calls the module and checks the result. create() and the public constructor are
 * equivalent ways to build it.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.vehiclecode.VehicleErrorCodeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for VehicleErrorCodeViewModel. It holds only the module and calls it on every get().
 */
public final class ViewModelProvider_ProvideVehicleErrorCodeViewModelFactory implements Factory<VehicleErrorCodeViewModel> {
  /**
   * Never reassigned, so one factory always calls the same module instance.
   */
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideVehicleErrorCodeViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public VehicleErrorCodeViewModel get() {
    return provideVehicleErrorCodeViewModel(module);
  }

  public static ViewModelProvider_ProvideVehicleErrorCodeViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideVehicleErrorCodeViewModelFactory(module);
  }

  public static VehicleErrorCodeViewModel provideVehicleErrorCodeViewModel(ViewModelProvider instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideVehicleErrorCodeViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
