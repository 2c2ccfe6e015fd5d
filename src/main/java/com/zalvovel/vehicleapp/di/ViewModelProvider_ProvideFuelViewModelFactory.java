/*
 * Lets Dagger obtain a FuelViewModel from a ViewModelProvider module. get calls the static
 * provideFuelViewModel, which asks the module on every call and refuses a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.fuel.FuelViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideFuelViewModelFactory implements Factory<FuelViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideFuelViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public FuelViewModel get() {
    return provideFuelViewModel(module);
  }

  public static ViewModelProvider_ProvideFuelViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideFuelViewModelFactory(module);
  }

  public static FuelViewModel provideFuelViewModel(ViewModelProvider instance) {
    // If the module yields null, checkNotNull throws NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideFuelViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
