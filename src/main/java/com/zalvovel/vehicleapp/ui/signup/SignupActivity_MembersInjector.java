package com.zalvovel.vehicleapp.ui.signup;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
  private final Provider<ViewModelFactory<SignupViewModel>> viewModelFactoryProvider;

  public SignupActivity_MembersInjector(
      Provider<ViewModelFactory<SignupViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SignupActivity> create(
      Provider<ViewModelFactory<SignupViewModel>> viewModelFactoryProvider) {
    return new SignupActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignupActivity instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SignupActivity instance,
      ViewModelFactory<SignupViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
