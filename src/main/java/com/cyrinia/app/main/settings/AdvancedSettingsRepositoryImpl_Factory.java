/*
 * Produces AdvancedSettingsRepositoryImpl objects. get() takes a PreferenceManager from the stored
 * provider and hands it to newInstance, which always constructs a new repository, so each get()
 * yields a separate instance.
 */
package com.cyrinia.app.main.settings;

import app.preferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvancedSettingsRepositoryImpl_Factory implements Factory<AdvancedSettingsRepositoryImpl> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public AdvancedSettingsRepositoryImpl_Factory(
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static AdvancedSettingsRepositoryImpl_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new AdvancedSettingsRepositoryImpl_Factory(preferenceManagerProvider);
  }

  /**
   * Can be called directly when a PreferenceManager is already at hand; it keeps no state and
   * caches nothing.
   */
  public static AdvancedSettingsRepositoryImpl newInstance(PreferenceManager preferenceManager) {
    return new AdvancedSettingsRepositoryImpl(preferenceManager);
  }

  @Override
  public AdvancedSettingsRepositoryImpl get() {
    return newInstance(preferenceManagerProvider.get());
  }
}
