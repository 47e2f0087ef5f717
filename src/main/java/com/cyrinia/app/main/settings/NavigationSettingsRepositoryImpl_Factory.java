/*
 * Produces NavigationSettingsRepositoryImpl objects. get() pulls a PreferenceManager from the
 * stored provider when called, not at construction, and newInstance wraps it in a freshly
 * constructed repository each time.
 */
package com.cyrinia.app.main.settings;

import app.preferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationSettingsRepositoryImpl_Factory implements Factory<NavigationSettingsRepositoryImpl> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public NavigationSettingsRepositoryImpl_Factory(
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static NavigationSettingsRepositoryImpl_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new NavigationSettingsRepositoryImpl_Factory(preferenceManagerProvider);
  }

  /**
   * Direct construction path for callers that already have a PreferenceManager; it returns a new
   * object on every call.
   */
  public static NavigationSettingsRepositoryImpl newInstance(PreferenceManager preferenceManager) {
    return new NavigationSettingsRepositoryImpl(preferenceManager);
  }

  @Override
  public NavigationSettingsRepositoryImpl get() {
    return newInstance(preferenceManagerProvider.get());
  }
}
