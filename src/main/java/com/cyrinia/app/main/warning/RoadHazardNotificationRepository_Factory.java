/*
 * Supplies RoadHazardNotificationRepository instances to Dagger. Each get() reads a
 * PreferenceManager from the held provider and hands it to newInstance, which calls the
 * constructor. create() wraps a provider, and because no result is stored, each get() builds a new
 * repository around whatever preference manager the provider returns at that moment.
 */
package com.cyrinia.app.main.warning;

import app.preferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoadHazardNotificationRepository_Factory implements Factory<RoadHazardNotificationRepository> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public RoadHazardNotificationRepository_Factory(
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public RoadHazardNotificationRepository get() {
    return newInstance(preferenceManagerProvider.get());
  }

  public static RoadHazardNotificationRepository_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new RoadHazardNotificationRepository_Factory(preferenceManagerProvider);
  }

  public static RoadHazardNotificationRepository newInstance(
      PreferenceManager preferenceManager) {
    return new RoadHazardNotificationRepository(preferenceManager);
  }
}
