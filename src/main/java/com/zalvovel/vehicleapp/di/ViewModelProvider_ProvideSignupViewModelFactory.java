/*
 * Supplies SignupViewModel instances by delegating to the module's provideSignupViewModel and
 * rejecting a null result; callers use get() on a factory from create(), or the static method with
 * a module.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.signup.SignupViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SignupViewModel. It keeps no instance, so each get() calls the module again.
 */
public final class ViewModelProvider_ProvideSignupViewModelFactory implements Factory<SignupViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideSignupViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public SignupViewModel get() {
    return provideSignupViewModel(module);
  }

  public static ViewModelProvider_ProvideSignupViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideSignupViewModelFactory(module);
  }

  public static SignupViewModel provideSignupViewModel(ViewModelProvider instance) {
    // A null from the module throws NullPointerException with this message, so get() never returns
    // null.
    return Preconditions.checkNotNull(instance.provideSignupViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
