/*
 * Injects a Table1Fragment with the ChartViewModel factory it needs, via its viewModelFactory
 * field. create is a static shortcut for the constructor. injectMembers reads the stored Provider
 * and passes the result to injectViewModelFactory, which assigns it.
 */
package com.zalvovel.vehicleapp.ui.chart.table1chart;

import com.zalvovel.vehicleapp.base.ViewModelFactory;
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Table1Fragment_MembersInjector implements MembersInjector<Table1Fragment> {
  private final Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider;

  public Table1Fragment_MembersInjector(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<Table1Fragment> create(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    return new Table1Fragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(Table1Fragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(Table1Fragment instance,
      ViewModelFactory<ChartViewModel> viewModelFactory) {
    // This is a direct field write, so the fragment's field must be reachable from this package.
    // No other member of the fragment is touched.
    instance.viewModelFactory = viewModelFactory;
  }
}
