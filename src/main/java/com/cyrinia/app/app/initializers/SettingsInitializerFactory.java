/*
 * Dagger factory that produces BatteryInitializer objects, each built from the AnalyticsListener
 * resolved in that get() call. create wraps the constructor, and newInstance builds one from a
 * listener already at hand.
 */
package com.cyrinia.app.app.initializers;

import app.analytics.AnalyticsListener;

import javax.inject.Provider;

public final class SettingsInitializerFactory implements dagger.internal.Factory<BatteryInitializer> {
  private final Provider<AnalyticsListener> analyticsProvider;

  public SettingsInitializerFactory(Provider<AnalyticsListener> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BatteryInitializer get() {
    return newInstance(analyticsProvider.get());
  }

  public static SettingsInitializerFactory create(Provider<AnalyticsListener> analyticsProvider) {
    return new SettingsInitializerFactory(analyticsProvider);
  }

  public static BatteryInitializer newInstance(AnalyticsListener analytics) {
    return new BatteryInitializer(analytics);
  }
}
