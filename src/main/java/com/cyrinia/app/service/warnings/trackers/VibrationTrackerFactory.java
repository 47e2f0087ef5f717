/*
 * Builds VibrationTracker objects from the warning event provider and Android's Vibrator. get()
 * resolves both providers on each call, and newInstance passes them to a new tracker, so every
 * call yields a separate tracker.
 */
package com.cyrinia.app.service.warnings.trackers;

import android.os.Vibrator;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VibrationTrackerFactory implements Factory<VibrationTracker> {
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<Vibrator> vibrator;

  public VibrationTrackerFactory(Provider<WarningEventProvider> eventProvider,
      Provider<Vibrator> vibrator) {
    this.eventProvider = eventProvider;
    this.vibrator = vibrator;
  }

  @Override
  public VibrationTracker get() {
    return newInstance(eventProvider.get(), vibrator.get());
  }

  public static VibrationTrackerFactory create(Provider<WarningEventProvider> eventProvider,
      Provider<Vibrator> vibrator) {
    return new VibrationTrackerFactory(eventProvider, vibrator);
  }

  public static VibrationTracker newInstance(WarningEventProvider eventProvider, Vibrator vibrator) {
    return new VibrationTracker(eventProvider, vibrator);
  }
}
