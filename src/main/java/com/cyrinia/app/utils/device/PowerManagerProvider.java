/*
 * Supplies an Android PowerManager to Dagger by passing a Context from its provider to
 * DeviceModule.providePowerManager.
 */
package com.cyrinia.app.utils.device;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PowerManagerProvider implements Factory<PowerManager> {
  private final Provider<Context> contextProvider;

  public PowerManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return providePowerManager(contextProvider.get());
  }

  public static PowerManagerProvider create(Provider<Context> contextProvider) {
    return new PowerManagerProvider(contextProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module method returns null, so
   * a missing PowerManager fails at this point rather than later where it is used.
   */
  public static PowerManager providePowerManager(Context context) {
    return Preconditions.checkNotNullFromProvides(DeviceModule.providePowerManager(context));
  }
}
