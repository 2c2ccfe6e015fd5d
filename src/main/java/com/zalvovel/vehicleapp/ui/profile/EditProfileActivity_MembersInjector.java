package com.zalvovel.vehicleapp.ui.profile;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<ViewModelFactory<ProfileViewModel>> viewModelFactoryProvider;

  public EditProfileActivity_MembersInjector(
      Provider<ViewModelFactory<ProfileViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<ViewModelFactory<ProfileViewModel>> viewModelFactoryProvider) {
    return new EditProfileActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EditProfileActivity instance,
      ViewModelFactory<ProfileViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
