/*
 * Gives a LineChartActivity its ViewModelFactory for the shared ChartViewModel by writing the
 * viewModelFactory field. The Provider passed to create or the constructor is kept in a final
 * field and is only read inside injectMembers.
 */
package com.zalvovel.vehicleapp.ui.chart.linechart;

import com.zalvovel.vehicleapp.base.ViewModelFactory;
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineChartActivity_MembersInjector implements MembersInjector<LineChartActivity> {
  private final Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider;

  public LineChartActivity_MembersInjector(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LineChartActivity> create(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    return new LineChartActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LineChartActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LineChartActivity instance,
      ViewModelFactory<ChartViewModel> viewModelFactory) {
    // Overwrites whatever the activity held before. If injectMembers is called twice with a
    // provider that returns new values, only the last one remains.
    instance.viewModelFactory = viewModelFactory;
  }
}
