/*
 * Produces DeveloperSettingsRepositoryImpl objects. get() reads the single PreferenceManager
 * provider at call time and passes the value to newInstance, which builds a new repository on
 * every call, so two get() calls give two repositories.
 */
package com.cyrinia.app.main.settings;

import app.preferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeveloperSettingsRepositoryImpl_Factory implements Factory<DeveloperSettingsRepositoryImpl> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public DeveloperSettingsRepositoryImpl_Factory(
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static DeveloperSettingsRepositoryImpl_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new DeveloperSettingsRepositoryImpl_Factory(preferenceManagerProvider);
  }

  /**
   * Skips the provider for callers that already hold a PreferenceManager; nothing is cached
   * between calls.
   */
  public static DeveloperSettingsRepositoryImpl newInstance(PreferenceManager preferenceManager) {
    return new DeveloperSettingsRepositoryImpl(preferenceManager);
  }

  @Override
  public DeveloperSettingsRepositoryImpl get() {
    return newInstance(preferenceManagerProvider.get());
  }
}
