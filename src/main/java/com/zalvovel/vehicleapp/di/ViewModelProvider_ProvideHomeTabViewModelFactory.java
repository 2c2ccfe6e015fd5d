/*
 * Lets Dagger obtain a HomeTabViewModel from a ViewModelProvider module. get calls the static
 * provideHomeTabViewModel, which asks the module each time and refuses a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.home.HomeTabViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideHomeTabViewModelFactory implements Factory<HomeTabViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideHomeTabViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public HomeTabViewModel get() {
    return provideHomeTabViewModel(module);
  }

  public static ViewModelProvider_ProvideHomeTabViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideHomeTabViewModelFactory(module);
  }

  public static HomeTabViewModel provideHomeTabViewModel(ViewModelProvider instance) {
    // A null HomeTabViewModel from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideHomeTabViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
