package com.zalvovel.vehicleapp.ui.reminder;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class AddReminderActivity_MembersInjector implements MembersInjector<AddReminderActivity> {
  private final Provider<ViewModelFactory<ReminderViewModel>> viewModelFactoryProvider;

  public AddReminderActivity_MembersInjector(
      Provider<ViewModelFactory<ReminderViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddReminderActivity> create(
      Provider<ViewModelFactory<ReminderViewModel>> viewModelFactoryProvider) {
    return new AddReminderActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddReminderActivity instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddReminderActivity instance,
      ViewModelFactory<ReminderViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
