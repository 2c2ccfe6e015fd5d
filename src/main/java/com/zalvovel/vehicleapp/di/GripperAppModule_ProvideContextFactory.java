/*
 * Supplies the Context held by a GripperAppModule to Dagger. get forwards to the static
 * provideContext, which asks the module and rejects null.
 */
package com.zalvovel.vehicleapp.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GripperAppModule_ProvideContextFactory implements Factory<Context> {
  private final GripperAppModule module;

  public GripperAppModule_ProvideContextFactory(GripperAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static GripperAppModule_ProvideContextFactory create(GripperAppModule module) {
    return new GripperAppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(GripperAppModule instance) {
    // A null Context from the module becomes a NullPointerException carrying this message, so the
    // return value is never null.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
