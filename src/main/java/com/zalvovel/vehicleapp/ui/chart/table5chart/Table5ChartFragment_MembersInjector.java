package com.zalvovel.vehicleapp.ui.chart.table5chart;

import com.zalvovel.vehicleapp.base.ViewModelFactory;
import com.zalvovel.vehicleapp.ui.chart.ChartViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class Table5ChartFragment_MembersInjector implements MembersInjector<Table5ChartFragment> {
  private final Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider;

  public Table5ChartFragment_MembersInjector(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<Table5ChartFragment> create(
      Provider<ViewModelFactory<ChartViewModel>> viewModelFactoryProvider) {
    return new Table5ChartFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(Table5ChartFragment instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(Table5ChartFragment instance,
      ViewModelFactory<ChartViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
