package com.zalvovel.vehicleapp.ui.measurement;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class NewMeasurementActivity_MembersInjector implements MembersInjector<NewMeasurementActivity> {
  private final Provider<ViewModelFactory<NewMeasurementViewModel>> viewModelFactoryProvider;

  public NewMeasurementActivity_MembersInjector(
      Provider<ViewModelFactory<NewMeasurementViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewMeasurementActivity> create(
      Provider<ViewModelFactory<NewMeasurementViewModel>> viewModelFactoryProvider) {
    return new NewMeasurementActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewMeasurementActivity instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NewMeasurementActivity instance,
      ViewModelFactory<NewMeasurementViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
