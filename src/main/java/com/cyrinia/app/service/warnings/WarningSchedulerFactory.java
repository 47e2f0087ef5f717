/*
 * Supplies WarningSoundSettingsImpl objects to Dagger. get() resolves a PreferenceManager through
 * the stored provider and forwards it to newInstance, which calls the WarningSoundSettingsImpl
 * constructor.
 */
package com.cyrinia.app.service.warnings;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.preferences.PreferenceManager;

public final class WarningSchedulerFactory implements Factory<WarningSoundSettingsImpl> {
  private final Provider<PreferenceManager> warningStateSourceProvider;

  public WarningSchedulerFactory(Provider<PreferenceManager> warningStateSourceProvider) {
    this.warningStateSourceProvider = warningStateSourceProvider;
  }

  @Override
  public WarningSoundSettingsImpl get() {
    // The provider is called on every get() and a new WarningSoundSettingsImpl is returned each
    // time. Sharing comes only from the PreferenceManager binding.
    return newInstance(warningStateSourceProvider.get());
  }

  public static WarningSchedulerFactory create(
      Provider<PreferenceManager> warningStateSourceProvider) {
    return new WarningSchedulerFactory(warningStateSourceProvider);
  }

  /**
   * Builds directly from a resolved PreferenceManager, without going through the provider.
   */
  public static WarningSoundSettingsImpl newInstance(PreferenceManager warningStateSource) {
    return new WarningSoundSettingsImpl(warningStateSource);
  }
}
