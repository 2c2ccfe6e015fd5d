/*
 * Lets Dagger obtain a MyDeviceViewModel from a ViewModelProvider module through its
 * provideMyDevieViewModel method. get forwards to the static method, which asks the module each
 * time and refuses null.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.mydevices.MyDeviceViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideMyDevieViewModelFactory implements Factory<MyDeviceViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideMyDevieViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public MyDeviceViewModel get() {
    return provideMyDevieViewModel(module);
  }

  public static ViewModelProvider_ProvideMyDevieViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideMyDevieViewModelFactory(module);
  }

  public static MyDeviceViewModel provideMyDevieViewModel(ViewModelProvider instance) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMyDevieViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
