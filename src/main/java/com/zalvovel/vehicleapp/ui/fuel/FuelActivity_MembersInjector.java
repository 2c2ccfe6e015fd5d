package com.zalvovel.vehicleapp.ui.fuel;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class FuelActivity_MembersInjector implements MembersInjector<FuelActivity> {
  private final Provider<ViewModelFactory<FuelViewModel>> viewModelFactoryProvider;

  public FuelActivity_MembersInjector(
      Provider<ViewModelFactory<FuelViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FuelActivity> create(
      Provider<ViewModelFactory<FuelViewModel>> viewModelFactoryProvider) {
    return new FuelActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FuelActivity instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FuelActivity instance,
      ViewModelFactory<FuelViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
