/*
 * Dagger factory that builds a CyriniaDeviceStateProviderInitializer from a single
 * WarningEventProvider dependency.
 */
package com.cyrinia.app.app.initializers;

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import javax.inject.Provider;

/**
 * Every get() call makes a new CyriniaDeviceStateProviderInitializer from the current
 * WarningEventProvider.
 */
public final class CyriniaDeviceStateProviderInitializerFactory implements dagger.internal.Factory<CyriniaDeviceStateProviderInitializer> {
  /**
   * Resolved lazily: get() is called on it only when the factory's own get() runs, never in the
   * constructor or in create.
   */
  private final Provider<WarningEventProvider> eventProvider;

  public CyriniaDeviceStateProviderInitializerFactory(
      Provider<WarningEventProvider> eventProvider) {
    this.eventProvider = eventProvider;
  }

  @Override
  public CyriniaDeviceStateProviderInitializer get() {
    return newInstance(eventProvider.get());
  }

  public static CyriniaDeviceStateProviderInitializerFactory create(
      Provider<WarningEventProvider> eventProvider) {
    return new CyriniaDeviceStateProviderInitializerFactory(eventProvider);
  }

  /**
   * Builds the initializer from a WarningEventProvider that is already at hand, without going
   * through the provider.
   */
  public static CyriniaDeviceStateProviderInitializer newInstance(WarningEventProvider eventProvider) {
    return new CyriniaDeviceStateProviderInitializer(eventProvider);
  }
}
