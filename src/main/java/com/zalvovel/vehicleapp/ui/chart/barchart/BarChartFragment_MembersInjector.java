/*
 * Injects the viewModelFactory field of a BarChartFragment with a factory typed to ChartViewModel
 * from the parent chart package, the same view model type the chart activity is given.
 * injectMembers reads the held Provider once per call and forwards the result to the static
 * setter.
 */
package com.zalvovel.vehicleapp.ui.chart.barchart;

import com.zalvovel.vehicleapp.base.ViewModelFactory;
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarChartFragment_MembersInjector implements MembersInjector<BarChartFragment> {
  private final Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider;

  public BarChartFragment_MembersInjector(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BarChartFragment> create(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    return new BarChartFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BarChartFragment instance) {
    // Fetching here rather than in the constructor means the provider is only consulted at
    // injection time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BarChartFragment instance,
      ViewModelFactory<ChartViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
