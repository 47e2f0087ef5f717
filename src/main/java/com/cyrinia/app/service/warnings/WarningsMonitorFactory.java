/*
 * Supplies BoundsFactoryImpl objects to Dagger. get() resolves SudoSettings through the stored
 * provider and passes it to newInstance, which calls the BoundsFactoryImpl constructor.
 */
package com.cyrinia.app.service.warnings;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.settings2.SudoSettings;

public final class WarningsMonitorFactory implements Factory<BoundsFactoryImpl> {
  private final Provider<SudoSettings> settingsProvider;

  public WarningsMonitorFactory(Provider<SudoSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BoundsFactoryImpl get() {
    // A new BoundsFactoryImpl results on every call, and the provider is queried each time.
    return newInstance(settingsProvider.get());
  }

  public static WarningsMonitorFactory create(Provider<SudoSettings> settingsProvider) {
    return new WarningsMonitorFactory(settingsProvider);
  }

  public static BoundsFactoryImpl newInstance(SudoSettings settings) {
    // Bypasses the provider, so a caller that already holds SudoSettings can build one directly.
    return new BoundsFactoryImpl(settings);
  }
}
