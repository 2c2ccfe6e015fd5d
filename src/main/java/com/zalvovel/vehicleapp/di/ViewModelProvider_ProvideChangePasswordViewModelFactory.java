/*
 * Lets Dagger obtain a ChangePasswordViewModel from a ViewModelProvider module. get forwards to
 * the static provideChangePasswordViewModel, which asks the module for the instance and rejects
 * null. Each get call asks the module again, so whether the same view model comes back is up to
 * the module.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.changePassword.ChangePasswordViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideChangePasswordViewModelFactory implements Factory<ChangePasswordViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideChangePasswordViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public ChangePasswordViewModel get() {
    return provideChangePasswordViewModel(module);
  }

  public static ViewModelProvider_ProvideChangePasswordViewModelFactory create(
      ViewModelProvider module) {
    return new ViewModelProvider_ProvideChangePasswordViewModelFactory(module);
  }

  public static ChangePasswordViewModel provideChangePasswordViewModel(ViewModelProvider instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChangePasswordViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
