/*
 * Supplies SpeedCameraNotificationRepository instances to Dagger. Each get() reads a
 * PreferenceManager from the held provider and passes it through newInstance to the constructor.
 * create() wraps a provider, and because nothing is stored, every get() returns a new repository
 * built on whatever preference manager the provider yields at that moment.
 */
package com.cyrinia.app.main.warning;

import app.preferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedCameraNotificationRepository_Factory implements Factory<SpeedCameraNotificationRepository> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public SpeedCameraNotificationRepository_Factory(
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public SpeedCameraNotificationRepository get() {
    return newInstance(preferenceManagerProvider.get());
  }

  public static SpeedCameraNotificationRepository_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new SpeedCameraNotificationRepository_Factory(preferenceManagerProvider);
  }

  public static SpeedCameraNotificationRepository newInstance(
      PreferenceManager preferenceManager) {
    return new SpeedCameraNotificationRepository(preferenceManager);
  }
}
