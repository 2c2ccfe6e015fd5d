package com.zalvovel.vehicleapp.ui.profile;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ViewModelFactory<ProfileViewModel>> viewModelFactoryProvider;

  public ProfileFragment_MembersInjector(
      Provider<ViewModelFactory<ProfileViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ViewModelFactory<ProfileViewModel>> viewModelFactoryProvider) {
    return new ProfileFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileFragment instance,
      ViewModelFactory<ProfileViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
