/*
 * Lets Dagger obtain a NotificationViewModel from a ViewModelProvider module. get calls the static
 * provideNotificationViewModel, which asks the module on every call and refuses a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.notification.NotificationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideNotificationViewModelFactory implements Factory<NotificationViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideNotificationViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public NotificationViewModel get() {
    return provideNotificationViewModel(module);
  }

  public static ViewModelProvider_ProvideNotificationViewModelFactory create(
      ViewModelProvider module) {
    return new ViewModelProvider_ProvideNotificationViewModelFactory(module);
  }

  public static NotificationViewModel provideNotificationViewModel(ViewModelProvider instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get never yields null.
    return Preconditions.checkNotNull(instance.provideNotificationViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
