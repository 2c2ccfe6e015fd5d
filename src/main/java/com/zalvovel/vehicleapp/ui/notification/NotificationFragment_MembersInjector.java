package com.zalvovel.vehicleapp.ui.notification;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<ViewModelFactory<NotificationViewModel>> viewModelFactoryProvider;

  public NotificationFragment_MembersInjector(
      Provider<ViewModelFactory<NotificationViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationFragment> create(
      Provider<ViewModelFactory<NotificationViewModel>> viewModelFactoryProvider) {
    return new NotificationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NotificationFragment instance,
      ViewModelFactory<NotificationViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
