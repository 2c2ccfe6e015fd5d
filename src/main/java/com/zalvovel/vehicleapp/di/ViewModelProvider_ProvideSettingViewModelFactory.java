/*
 * Lets Dagger obtain a SettingViewModel from a ViewModelProvider module. get calls the static
 * provideSettingViewModel, which asks the module on every call and refuses a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.setting.SettingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideSettingViewModelFactory implements Factory<SettingViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideSettingViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public SettingViewModel get() {
    return provideSettingViewModel(module);
  }

  public static ViewModelProvider_ProvideSettingViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideSettingViewModelFactory(module);
  }

  public static SettingViewModel provideSettingViewModel(ViewModelProvider instance) {
    // A null SettingViewModel from the module becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideSettingViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
