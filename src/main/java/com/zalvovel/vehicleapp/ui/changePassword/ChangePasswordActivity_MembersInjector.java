/*
 * Sets the viewModelFactory field of a ChangePasswordActivity to a ViewModelFactory for
 * ChangePasswordViewModel. The constructor or create stores a Provider, and injectMembers pulls
 * one value from it and hands it to the static setter.
 */
package com.zalvovel.vehicleapp.ui.changePassword;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ViewModelFactory<ChangePasswordViewModel>> viewModelFactoryProvider;

  public ChangePasswordActivity_MembersInjector(
      Provider<ViewModelFactory<ChangePasswordViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ViewModelFactory<ChangePasswordViewModel>> viewModelFactoryProvider) {
    return new ChangePasswordActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // The provider is asked again on each call, so every activity passed in gets the value it
    // returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChangePasswordActivity instance,
      ViewModelFactory<ChangePasswordViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
