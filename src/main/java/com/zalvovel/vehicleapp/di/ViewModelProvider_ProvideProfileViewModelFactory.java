/*
 * Lets Dagger obtain a ProfileViewModel from a ViewModelProvider module. get calls the static
 * provideProfileViewModel, which asks the module each time and refuses a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.profile.ProfileViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideProfileViewModelFactory implements Factory<ProfileViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideProfileViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public ProfileViewModel get() {
    return provideProfileViewModel(module);
  }

  public static ViewModelProvider_ProvideProfileViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideProfileViewModelFactory(module);
  }

  public static ProfileViewModel provideProfileViewModel(ViewModelProvider instance) {
    // If the module yields null, checkNotNull throws NullPointerException with this message rather
    // than returning it.
    return Preconditions.checkNotNull(instance.provideProfileViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
