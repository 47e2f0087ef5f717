/*
 * Dagger factory for SpeedCameraPreferencesImpl. create() captures the preference manager
 * provider, and get() resolves it and passes the result to newInstance, which calls the
 * constructor. No instance is cached here, so whether the preferences object is shared depends on
 * how its binding is scoped.
 */
package com.cyrinia.app.service.warnings.cameras;

import app.preferences.PreferenceManager;

import javax.inject.Provider;

/**
 * Each get() makes a new SpeedCameraPreferencesImpl over the preference manager the provider gives.
 */
public final class SpeedCameraPreferencesImplFactory implements dagger.internal.Factory<SpeedCameraPreferencesImpl> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public SpeedCameraPreferencesImplFactory(Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public SpeedCameraPreferencesImpl get() {
    return newInstance(preferenceManagerProvider.get());
  }

  public static SpeedCameraPreferencesImplFactory create(Provider<PreferenceManager> preferenceManagerProvider) {
    return new SpeedCameraPreferencesImplFactory(preferenceManagerProvider);
  }

  /**
   * Can be used directly when a PreferenceManager is already at hand.
   */
  public static SpeedCameraPreferencesImpl newInstance(PreferenceManager preferenceManager) {
    return new SpeedCameraPreferencesImpl(preferenceManager);
  }
}
