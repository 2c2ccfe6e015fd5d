/*
 * Lets Dagger obtain a ReminderViewModel from a ViewModelProvider module. get calls the static
 * provideReminderViewModel, which asks the module on every call and refuses a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.reminder.ReminderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideReminderViewModelFactory implements Factory<ReminderViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideReminderViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public ReminderViewModel get() {
    return provideReminderViewModel(module);
  }

  public static ViewModelProvider_ProvideReminderViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideReminderViewModelFactory(module);
  }

  public static ReminderViewModel provideReminderViewModel(ViewModelProvider instance) {
    // When the module returns null, checkNotNull throws NullPointerException with this message, so
    // callers receive an instance or an exception.
    return Preconditions.checkNotNull(instance.provideReminderViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
