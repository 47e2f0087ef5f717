/*
 * Supplies VersionStoreImpl objects to Dagger, built from a single PreferenceManager. get()
 * resolves the manager through the stored provider and hands it to newInstance, which calls the
 * VersionStoreImpl constructor.
 */
package com.cyrinia.app.service.warnings;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.preferences.PreferenceManager;

public final class WarningCheckerFactory implements Factory<VersionStoreImpl> {
  private final Provider<PreferenceManager> warningStateSourceProvider;

  public WarningCheckerFactory(Provider<PreferenceManager> warningStateSourceProvider) {
    this.warningStateSourceProvider = warningStateSourceProvider;
  }

  @Override
  public VersionStoreImpl get() {
    // A new VersionStoreImpl results on every call. Instances share state only through whatever
    // PreferenceManager the provider returns.
    return newInstance(warningStateSourceProvider.get());
  }

  public static WarningCheckerFactory create(
      Provider<PreferenceManager> warningStateSourceProvider) {
    return new WarningCheckerFactory(warningStateSourceProvider);
  }

  /**
   * Builds directly from a resolved PreferenceManager, bypassing the provider.
   */
  public static VersionStoreImpl newInstance(PreferenceManager warningStateSource) {
    return new VersionStoreImpl(warningStateSource);
  }
}
