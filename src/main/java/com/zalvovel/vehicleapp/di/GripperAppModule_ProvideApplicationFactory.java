/*
 * Supplies the Application held by a GripperAppModule to Dagger. get delegates to the static
 * provideApplication, which calls the module and rejects a null result.
 */
package com.zalvovel.vehicleapp.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GripperAppModule_ProvideApplicationFactory implements Factory<Application> {
  private final GripperAppModule module;

  public GripperAppModule_ProvideApplicationFactory(GripperAppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static GripperAppModule_ProvideApplicationFactory create(GripperAppModule module) {
    return new GripperAppModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(GripperAppModule instance) {
    // If the module returns null, Preconditions.checkNotNull throws NullPointerException with this
    // message, so callers get an Application or an exception, never null.
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
