package com.zalvovel.vehicleapp.ui.vehicle;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class AddVehicleActivity_MembersInjector implements MembersInjector<AddVehicleActivity> {
  private final Provider<ViewModelFactory<VehicleViewModel>> viewModelFactoryProvider;

  public AddVehicleActivity_MembersInjector(
      Provider<ViewModelFactory<VehicleViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddVehicleActivity> create(
      Provider<ViewModelFactory<VehicleViewModel>> viewModelFactoryProvider) {
    return new AddVehicleActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddVehicleActivity instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddVehicleActivity instance,
      ViewModelFactory<VehicleViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
