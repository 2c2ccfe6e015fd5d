package com.zalvovel.vehicleapp.ui.measurement;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class MeasurementActivity_MembersInjector implements MembersInjector<MeasurementActivity> {
  private final Provider<ViewModelFactory<MeasurementViewModel>> viewModelFactoryProvider;

  public MeasurementActivity_MembersInjector(
      Provider<ViewModelFactory<MeasurementViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MeasurementActivity> create(
      Provider<ViewModelFactory<MeasurementViewModel>> viewModelFactoryProvider) {
    return new MeasurementActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MeasurementActivity instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MeasurementActivity instance,
      ViewModelFactory<MeasurementViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
