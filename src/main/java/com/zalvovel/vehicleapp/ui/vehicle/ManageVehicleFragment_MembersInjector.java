package com.zalvovel.vehicleapp.ui.vehicle;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class ManageVehicleFragment_MembersInjector implements MembersInjector<ManageVehicleFragment> {
  private final Provider<ViewModelFactory<VehicleViewModel>> viewModelFactoryProvider;

  public ManageVehicleFragment_MembersInjector(
      Provider<ViewModelFactory<VehicleViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManageVehicleFragment> create(
      Provider<ViewModelFactory<VehicleViewModel>> viewModelFactoryProvider) {
    return new ManageVehicleFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManageVehicleFragment instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ManageVehicleFragment instance,
      ViewModelFactory<VehicleViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
