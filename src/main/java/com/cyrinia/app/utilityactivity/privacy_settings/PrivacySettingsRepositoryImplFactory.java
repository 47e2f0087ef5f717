/*
 * Creates PrivacySettingsRepositoryImpl objects from a single PreferenceManager provider. get
 * resolves the provider and passes the result to newInstance, which constructs a new repository
 * each time.
 */
package com.cyrinia.app.utilityactivity.privacy_settings;

import app.preferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacySettingsRepositoryImplFactory implements Factory<PrivacySettingsRepositoryImpl> {
  private final Provider<PreferenceManager> preferenceManager;

  public PrivacySettingsRepositoryImplFactory(Provider<PreferenceManager> preferenceManager) {
    this.preferenceManager = preferenceManager;
  }

  public static PrivacySettingsRepositoryImplFactory create(
      Provider<PreferenceManager> preferenceManager) {
    return new PrivacySettingsRepositoryImplFactory(preferenceManager);
  }

  public static PrivacySettingsRepositoryImpl newInstance(PreferenceManager preferenceManager) {
    return new PrivacySettingsRepositoryImpl(preferenceManager);
  }

  @Override
  public PrivacySettingsRepositoryImpl get() {
    // Nothing here caches the repository, so every get call yields a separate instance.
    return newInstance(preferenceManager.get());
  }
}
