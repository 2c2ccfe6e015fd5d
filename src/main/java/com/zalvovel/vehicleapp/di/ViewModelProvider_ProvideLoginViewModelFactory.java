/*
 * Lets Dagger obtain a LoginViewModel from a ViewModelProvider module. get calls the static
 * provideLoginViewModel, which asks the module on every call and refuses a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.login.LoginViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideLoginViewModelFactory implements Factory<LoginViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideLoginViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public LoginViewModel get() {
    return provideLoginViewModel(module);
  }

  public static ViewModelProvider_ProvideLoginViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideLoginViewModelFactory(module);
  }

  public static LoginViewModel provideLoginViewModel(ViewModelProvider instance) {
    // When the module returns null, checkNotNull throws NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideLoginViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
