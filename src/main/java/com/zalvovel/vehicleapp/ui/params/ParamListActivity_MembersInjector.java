package com.zalvovel.vehicleapp.ui.params;

import com.zalvovel.vehicleapp.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's viewModelFactory by direct assignment, so that field must stay non-private
 * and reachable from this package.
 */
public final class ParamListActivity_MembersInjector implements MembersInjector<ParamListActivity> {
  private final Provider<ViewModelFactory<ParamViewModel>> viewModelFactoryProvider;

  public ParamListActivity_MembersInjector(
      Provider<ViewModelFactory<ParamViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ParamListActivity> create(
      Provider<ViewModelFactory<ParamViewModel>> viewModelFactoryProvider) {
    return new ParamListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ParamListActivity instance) {
    // The provider is asked again on every injection; nothing is kept between calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ParamListActivity instance,
      ViewModelFactory<ParamViewModel> viewModelFactory) {
    // Replaces any earlier value without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
