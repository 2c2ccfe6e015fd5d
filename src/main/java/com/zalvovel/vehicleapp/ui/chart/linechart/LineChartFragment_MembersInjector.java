/*
 * Fills a LineChartFragment's viewModelFactory field with a ChartViewModel factory taken from a
 * Provider. Calls go in this order: create or the constructor first, then injectMembers on each
 * fragment, which reads the provider and delegates the write to injectViewModelFactory.
 */
package com.zalvovel.vehicleapp.ui.chart.linechart;

import com.zalvovel.vehicleapp.base.ViewModelFactory;
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineChartFragment_MembersInjector implements MembersInjector<LineChartFragment> {
  private final Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider;

  public LineChartFragment_MembersInjector(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LineChartFragment> create(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    return new LineChartFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LineChartFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * It holds no state of its own, so it works on any instance it is given and can be called apart
   * from injectMembers.
   */
  public static void injectViewModelFactory(LineChartFragment instance,
      ViewModelFactory<ChartViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
