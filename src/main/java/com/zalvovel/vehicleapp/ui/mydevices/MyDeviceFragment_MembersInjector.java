package com.zalvovel.vehicleapp.ui.mydevices;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class MyDeviceFragment_MembersInjector implements MembersInjector<MyDeviceFragment> {
  private final Provider<ViewModelFactory<MyDeviceViewModel>> viewModelFactoryProvider;

  public MyDeviceFragment_MembersInjector(
      Provider<ViewModelFactory<MyDeviceViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyDeviceFragment> create(
      Provider<ViewModelFactory<MyDeviceViewModel>> viewModelFactoryProvider) {
    return new MyDeviceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyDeviceFragment instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MyDeviceFragment instance,
      ViewModelFactory<MyDeviceViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
