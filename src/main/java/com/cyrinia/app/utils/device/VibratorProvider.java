/*
 * Supplies an Android Vibrator to Dagger by passing a Context from its provider to
 * DeviceModule.provideVibrator.
 */
package com.cyrinia.app.utils.device;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VibratorProvider implements Factory<Vibrator> {
  private final Provider<Context> contextProvider;

  public VibratorProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    return provideVibrator(contextProvider.get());
  }

  public static VibratorProvider create(Provider<Context> contextProvider) {
    return new VibratorProvider(contextProvider);
  }

  /**
   * A null result from the module method makes checkNotNullFromProvides throw a
   * NullPointerException here, so callers never receive a null Vibrator from this path.
   */
  public static Vibrator provideVibrator(Context context) {
    return Preconditions.checkNotNullFromProvides(DeviceModule.provideVibrator(context));
  }
}
