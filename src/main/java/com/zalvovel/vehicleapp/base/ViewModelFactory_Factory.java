/*
 * Supplies ViewModelFactory instances: create stores the ViewModel provider once, and each get
 * wraps that provider in a fresh DoubleCheck lazy and passes it to newInstance. Each factory
 * therefore has its own Lazy, and the ViewModel is built only when that factory's create first
 * calls get on it.
 */
package com.zalvovel.vehicleapp.base;

import androidx.lifecycle.ViewModel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ViewModelFactory. Each get() builds a new factory around a new Lazy over the same
 * provider.
 */
public final class ViewModelFactory_Factory<VM extends ViewModel> implements Factory<ViewModelFactory<VM>> {
  /**
   * Read on every get; each call builds a new Lazy over this same provider.
   */
  private final Provider<VM> viewModelProvider;

  public ViewModelFactory_Factory(Provider<VM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelFactory<VM> get() {
    return newInstance(DoubleCheck.lazy(viewModelProvider));
  }

  public static <VM extends ViewModel> ViewModelFactory_Factory<VM> create(
      Provider<VM> viewModelProvider) {
    return new ViewModelFactory_Factory<VM>(viewModelProvider);
  }

  public static <VM extends ViewModel> ViewModelFactory<VM> newInstance(Lazy<VM> viewModel) {
    return new ViewModelFactory<VM>(viewModel);
  }
}
