/*
 * Supplies a ChartActivity with its ViewModelFactory for ChartViewModel through the
 * viewModelFactory field. create and the constructor only keep the Provider. Nothing is fetched
 * until injectMembers runs, which gets one value and passes it to injectViewModelFactory.
 */
package com.zalvovel.vehicleapp.ui.chart;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartActivity_MembersInjector implements MembersInjector<ChartActivity> {
  private final Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider;

  public ChartActivity_MembersInjector(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChartActivity> create(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    return new ChartActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChartActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Because it is static, the field can be set without building an injector.
   */
  public static void injectViewModelFactory(ChartActivity instance,
      ViewModelFactory<ChartViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
