package com.zalvovel.vehicleapp.ui.reminder;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class ReminderFragment_MembersInjector implements MembersInjector<ReminderFragment> {
  private final Provider<ViewModelFactory<ReminderViewModel>> viewModelFactoryProvider;

  public ReminderFragment_MembersInjector(
      Provider<ViewModelFactory<ReminderViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReminderFragment> create(
      Provider<ViewModelFactory<ReminderViewModel>> viewModelFactoryProvider) {
    return new ReminderFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReminderFragment instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ReminderFragment instance,
      ViewModelFactory<ReminderViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
