/*
 * Lets Dagger obtain a MeasurementViewModel from a ViewModelProvider module. get calls the static
 * provideMeasurementViewModel, which asks the module on every call and refuses a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.measurement.MeasurementViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideMeasurementViewModelFactory implements Factory<MeasurementViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideMeasurementViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public MeasurementViewModel get() {
    return provideMeasurementViewModel(module);
  }

  public static ViewModelProvider_ProvideMeasurementViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideMeasurementViewModelFactory(module);
  }

  public static MeasurementViewModel provideMeasurementViewModel(ViewModelProvider instance) {
    // A null MeasurementViewModel from the module becomes a NullPointerException with this
    // message, so callers get an instance or an exception.
    return Preconditions.checkNotNull(instance.provideMeasurementViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
