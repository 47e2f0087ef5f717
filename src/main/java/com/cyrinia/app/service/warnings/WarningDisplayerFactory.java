/*
 * Supplies WarningPreferencesImpl objects to Dagger. get() resolves a PreferenceManager through
 * the single stored provider and passes it to newInstance, which calls the WarningPreferencesImpl
 * constructor.
 */
package com.cyrinia.app.service.warnings;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.preferences.PreferenceManager;

public final class WarningDisplayerFactory implements Factory<WarningPreferencesImpl> {
  private final Provider<PreferenceManager> warningStateSourceProvider;

  public WarningDisplayerFactory(Provider<PreferenceManager> warningStateSourceProvider) {
    this.warningStateSourceProvider = warningStateSourceProvider;
  }

  @Override
  public WarningPreferencesImpl get() {
    // The provider is called on every get() and a new WarningPreferencesImpl is returned each
    // time. Sharing comes only from the PreferenceManager binding.
    return newInstance(warningStateSourceProvider.get());
  }

  public static WarningDisplayerFactory create(
      Provider<PreferenceManager> warningStateSourceProvider) {
    return new WarningDisplayerFactory(warningStateSourceProvider);
  }

  /**
   * Takes an already resolved PreferenceManager, so no provider is involved.
   */
  public static WarningPreferencesImpl newInstance(PreferenceManager warningStateSource) {
    return new WarningPreferencesImpl(warningStateSource);
  }
}
