/*
 * Supplies a VehicleErrorActivity with a view-model factory for VehicleErrorCodeViewModel. Each
 * injectMembers call asks the stored provider for a factory and hands it to the static setter.
 * That setter can also be called directly with a factory.
 */
package com.zalvovel.vehicleapp.ui.vehiclecode;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleErrorActivity_MembersInjector implements MembersInjector<VehicleErrorActivity> {
  /**
   * get() is called on each injection, not at construction.
   */
  private final Provider<ViewModelFactory<VehicleErrorCodeViewModel>> viewModelFactoryProvider;

  public VehicleErrorActivity_MembersInjector(
      Provider<ViewModelFactory<VehicleErrorCodeViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VehicleErrorActivity> create(
      Provider<ViewModelFactory<VehicleErrorCodeViewModel>> viewModelFactoryProvider) {
    return new VehicleErrorActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VehicleErrorActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VehicleErrorActivity instance,
      ViewModelFactory<VehicleErrorCodeViewModel> viewModelFactory) {
    // Assigns the activity's field directly, so that field cannot be private in
    // VehicleErrorActivity.
    instance.viewModelFactory = viewModelFactory;
  }
}
