/*
 * Builds NetworkConnectionStateTracker objects for Dagger from an Android Context and a
 * WarningEventProvider. Both are held as providers and resolved only when get() runs, and each
 * get() constructs a new tracker.
 */
package com.cyrinia.app.service.warnings.trackers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConnectionStateTrackerFactory implements Factory<NetworkConnectionStateTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<WarningEventProvider> warningContextProvider;

  public NetworkConnectionStateTrackerFactory(Provider<Context> contextProvider,
      Provider<WarningEventProvider> warningContextProvider) {
    this.contextProvider = contextProvider;
    this.warningContextProvider = warningContextProvider;
  }

  public static NetworkConnectionStateTrackerFactory create(Provider<Context> contextProvider,
      Provider<WarningEventProvider> warningContextProvider) {
    return new NetworkConnectionStateTrackerFactory(contextProvider, warningContextProvider);
  }

  /**
   * Builds a tracker from objects already at hand, Context first and WarningEventProvider second,
   * matching the constructor order.
   */
  public static NetworkConnectionStateTracker newInstance(Context context,
      WarningEventProvider warningContext) {
    return new NetworkConnectionStateTracker(context, warningContext);
  }

  @Override
  public NetworkConnectionStateTracker get() {
    return newInstance(contextProvider.get(), warningContextProvider.get());
  }
}
