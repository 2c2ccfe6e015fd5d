/*
 * Sets the viewModelFactory field of a SpLineChartFragment to a ViewModelFactory for
 * ChartViewModel. The injector keeps one Provider from construction. Each injectMembers call takes
 * one value from it and writes it through the static injectViewModelFactory.
 */
package com.zalvovel.vehicleapp.ui.chart.splinechart;

import com.zalvovel.vehicleapp.base.ViewModelFactory;
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpLineChartFragment_MembersInjector implements MembersInjector<SpLineChartFragment> {
  private final Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider;

  public SpLineChartFragment_MembersInjector(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SpLineChartFragment> create(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    return new SpLineChartFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SpLineChartFragment instance) {
    // Whatever the provider returns at this point, null included, is stored as is by the setter
    // below.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SpLineChartFragment instance,
      ViewModelFactory<ChartViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
