/*
 * Supplies StandingWarningViewDataConverter instances to Dagger from a DistanceFormatter, an
 * IgnoredPinsRepository and an Android Context. Each is fetched from its provider when get() runs
 * and handed to newInstance, which calls the constructor. create() is the static entry for wiring
 * the three providers, and newInstance serves callers that already hold ready values. Nothing is
 * stored between calls, so each get() returns a new converter built from whatever the providers
 * return at that moment.
 */
package com.cyrinia.app.main.warning.standing;

import android.content.Context;

import com.cyrinia.app.main.settings.IgnoredPinsRepository;
import com.cyrinia.app.utils.location.DistanceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StandingWarningViewDataConverter_Factory implements Factory<StandingWarningViewDataConverter> {
  private final Provider<DistanceFormatter> distanceFormatterProvider;

  private final Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public StandingWarningViewDataConverter_Factory(
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.ignoredPinsRepositoryProvider = ignoredPinsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StandingWarningViewDataConverter get() {
    // The Context is obtained through a provider like the other two dependencies, so which Context
    // the converter receives is decided by the graph's binding and not by this class.
    return newInstance(distanceFormatterProvider.get(), ignoredPinsRepositoryProvider.get(), contextProvider.get());
  }

  public static StandingWarningViewDataConverter_Factory create(
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new StandingWarningViewDataConverter_Factory(distanceFormatterProvider, ignoredPinsRepositoryProvider, contextProvider);
  }

  public static StandingWarningViewDataConverter newInstance(
      DistanceFormatter distanceFormatter, IgnoredPinsRepository ignoredPinsRepository,
      Context context) {
    return new StandingWarningViewDataConverter(distanceFormatter, ignoredPinsRepository, context);
  }
}
