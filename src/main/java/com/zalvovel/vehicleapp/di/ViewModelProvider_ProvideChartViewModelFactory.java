/*
 * Lets Dagger obtain a ChartViewModel from a ViewModelProvider module. get calls the static
 * provideChartViewModel, which asks the module on every call and refuses a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.chart.ChartViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideChartViewModelFactory implements Factory<ChartViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideChartViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public ChartViewModel get() {
    return provideChartViewModel(module);
  }

  public static ViewModelProvider_ProvideChartViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideChartViewModelFactory(module);
  }

  public static ChartViewModel provideChartViewModel(ViewModelProvider instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideChartViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
