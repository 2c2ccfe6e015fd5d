package com.zalvovel.vehicleapp.ui.measurement;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class LiveMeasurementActivity_MembersInjector implements MembersInjector<LiveMeasurementActivity> {
  private final Provider<ViewModelFactory<LiveMeasurementViewModel>> viewModelFactoryProvider;

  public LiveMeasurementActivity_MembersInjector(
      Provider<ViewModelFactory<LiveMeasurementViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LiveMeasurementActivity> create(
      Provider<ViewModelFactory<LiveMeasurementViewModel>> viewModelFactoryProvider) {
    return new LiveMeasurementActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiveMeasurementActivity instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LiveMeasurementActivity instance,
      ViewModelFactory<LiveMeasurementViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
