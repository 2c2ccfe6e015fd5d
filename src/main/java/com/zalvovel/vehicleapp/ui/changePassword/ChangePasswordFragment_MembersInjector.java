/*
 * Fills a ChangePasswordFragment's viewModelFactory field with a ChangePasswordViewModel factory.
 * The Provider given at construction is kept, and each injectMembers call writes the provider's
 * current value into the fragment through the static setter.
 */
package com.zalvovel.vehicleapp.ui.changePassword;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<ViewModelFactory<ChangePasswordViewModel>> viewModelFactoryProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<ViewModelFactory<ChangePasswordViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<ViewModelFactory<ChangePasswordViewModel>> viewModelFactoryProvider) {
    return new ChangePasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChangePasswordFragment instance,
      ViewModelFactory<ChangePasswordViewModel> viewModelFactory) {
    // This is a plain assignment that replaces any earlier value. The fragment's field has to be
    // visible from this package, not private, for this line to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
