/*
 * Produces TrackingSettingsRepositoryImpl objects. get() reads the single PreferenceManager
 * provider at call time, and newInstance builds a fresh repository from that value, so two get()
 * calls give two separate repositories.
 */
package com.cyrinia.app.main.settings;

import app.preferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingSettingsRepositoryImpl_Factory implements Factory<TrackingSettingsRepositoryImpl> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public TrackingSettingsRepositoryImpl_Factory(
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static TrackingSettingsRepositoryImpl_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new TrackingSettingsRepositoryImpl_Factory(preferenceManagerProvider);
  }

  /**
   * Lets code that already holds a PreferenceManager skip the provider; it keeps no state and
   * returns a new object on every call.
   */
  public static TrackingSettingsRepositoryImpl newInstance(PreferenceManager preferenceManager) {
    return new TrackingSettingsRepositoryImpl(preferenceManager);
  }

  @Override
  public TrackingSettingsRepositoryImpl get() {
    return newInstance(preferenceManagerProvider.get());
  }
}
