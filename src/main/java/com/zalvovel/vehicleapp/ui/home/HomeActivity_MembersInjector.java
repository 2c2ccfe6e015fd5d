package com.zalvovel.vehicleapp.ui.home;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<ViewModelFactory<HomeTabViewModel>> viewModelFactoryProvider;

  public HomeActivity_MembersInjector(
      Provider<ViewModelFactory<HomeTabViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<ViewModelFactory<HomeTabViewModel>> viewModelFactoryProvider) {
    return new HomeActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HomeActivity instance,
      ViewModelFactory<HomeTabViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
