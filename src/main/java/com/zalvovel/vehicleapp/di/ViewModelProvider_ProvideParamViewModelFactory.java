/*
 * Lets Dagger obtain a ParamViewModel from a ViewModelProvider module. get calls the static
 * provideParamViewModel, which asks the module on every call and refuses a null result.
 */
package com.zalvovel.vehicleapp.di;

import com.zalvovel.vehicleapp.ui.params.ParamViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider_ProvideParamViewModelFactory implements Factory<ParamViewModel> {
  private final ViewModelProvider module;

  public ViewModelProvider_ProvideParamViewModelFactory(ViewModelProvider module) {
    this.module = module;
  }

  @Override
  public ParamViewModel get() {
    return provideParamViewModel(module);
  }

  public static ViewModelProvider_ProvideParamViewModelFactory create(ViewModelProvider module) {
    return new ViewModelProvider_ProvideParamViewModelFactory(module);
  }

  public static ParamViewModel provideParamViewModel(ViewModelProvider instance) {
    // A null ParamViewModel from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideParamViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
