/*
 * Builds a HomeViewModel for Dagger from a ViewModelProvider module plus a HomeRepository and an
 * RxBleManager. The factory holds providers rather than instances, so get fetches both
 * dependencies when it is called, repository first. It passes them to the static
 * provideHomeViewModel, which calls the module and rejects a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.rxble.RxBleManager;
import com.zalvovel.vehicleapp.ui.home.ui.home.HomeRepository;
import com.zalvovel.vehicleapp.ui.home.ui.home.HomeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelProvider_ProvideHomeViewModelFactory implements Factory<HomeViewModel> {
  private final ViewModelProvider module;

  /**
   * Read on every get call; the provider's own binding decides whether that yields a shared
   * repository or a new one.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<RxBleManager> rxBleManagerProvider;

  public ViewModelProvider_ProvideHomeViewModelFactory(ViewModelProvider module,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<RxBleManager> rxBleManagerProvider) {
    this.module = module;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.rxBleManagerProvider = rxBleManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Both providers are consulted here, at call time and not at construction, so creating the
    // factory does not create its dependencies.
    return provideHomeViewModel(module, homeRepositoryProvider.get(), rxBleManagerProvider.get());
  }

  public static ViewModelProvider_ProvideHomeViewModelFactory create(ViewModelProvider module,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<RxBleManager> rxBleManagerProvider) {
    return new ViewModelProvider_ProvideHomeViewModelFactory(module, homeRepositoryProvider, rxBleManagerProvider);
  }

  public static HomeViewModel provideHomeViewModel(ViewModelProvider instance,
      HomeRepository homeRepository, RxBleManager rxBleManager) {
    // The module builds the view model from the given repository and manager. A null result
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHomeViewModel(homeRepository, rxBleManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
