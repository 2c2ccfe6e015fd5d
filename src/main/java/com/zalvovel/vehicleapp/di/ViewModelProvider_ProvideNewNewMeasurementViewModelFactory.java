/*
 * Lets Dagger obtain a NewMeasurementViewModel from a ViewModelProvider module through
 * provideNewNewMeasurementViewModel. get forwards to the static method of that name, which asks
 * the module on every call and refuses a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.measurement.NewMeasurementViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideNewNewMeasurementViewModelFactory implements Factory<NewMeasurementViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideNewNewMeasurementViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public NewMeasurementViewModel get() {
    return provideNewNewMeasurementViewModel(module);
  }

  public static ViewModelProvider_ProvideNewNewMeasurementViewModelFactory create(
      ViewModelProvider module) {
    return new ViewModelProvider_ProvideNewNewMeasurementViewModelFactory(module);
  }

  public static NewMeasurementViewModel provideNewNewMeasurementViewModel(ViewModelProvider instance) {
    // A null from the module is not passed on; checkNotNull throws NullPointerException with this
    // message instead.
    return Preconditions.checkNotNull(instance.provideNewNewMeasurementViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
