/*
 * Assigns a Table2ChartFragment's viewModelFactory field a ViewModelFactory for ChartViewModel.
 * The Provider given at construction is stored and queried only when injectMembers runs. That
 * method then passes the fragment and the fetched factory to the static injectViewModelFactory.
 */
package com.zalvovel.vehicleapp.ui.chart.table2chart;

import com.zalvovel.vehicleapp.base.ViewModelFactory;
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Table2ChartFragment_MembersInjector implements MembersInjector<Table2ChartFragment> {
  private final Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider;

  public Table2ChartFragment_MembersInjector(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * The result is typed as MembersInjector, so callers depend only on that interface rather than
   * on this class.
   */
  public static MembersInjector<Table2ChartFragment> create(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    return new Table2ChartFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(Table2ChartFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(Table2ChartFragment instance,
      ViewModelFactory<ChartViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
