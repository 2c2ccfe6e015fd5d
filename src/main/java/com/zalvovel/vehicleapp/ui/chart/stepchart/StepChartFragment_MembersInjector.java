/*
 * Writes a ChartViewModel factory into the viewModelFactory field of a StepChartFragment. A
 * Provider kept in a final field supplies the value: injectMembers gets it once per call and hands
 * it, with the fragment, to the static injectViewModelFactory, which does the assignment.
 */
package com.zalvovel.vehicleapp.ui.chart.stepchart;

import com.zalvovel.vehicleapp.base.ViewModelFactory;
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepChartFragment_MembersInjector implements MembersInjector<StepChartFragment> {
  /**
   * It is final and set only in the constructor, so one injector always draws from the same
   * provider.
   */
  private final Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider;

  public StepChartFragment_MembersInjector(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StepChartFragment> create(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    return new StepChartFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StepChartFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(StepChartFragment instance,
      ViewModelFactory<ChartViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
