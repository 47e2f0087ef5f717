/*
 * Dagger factory that makes a new AppUpdateRepositoryImpl from a PreferenceManager on each get().
 * create wraps the constructor, and newInstance builds one from a PreferenceManager already at
 * hand.
 */
package com.cyrinia.app.appupdate;

import javax.inject.Provider;

import app.preferences.PreferenceManager;

public final class AppUpdateManagerFactory implements dagger.internal.Factory<AppUpdateRepositoryImpl> {
  /**
   * Not called until get() runs, so building the factory does not touch preferences.
   */
  private final Provider<PreferenceManager> preferencesProvider;

  public AppUpdateManagerFactory(Provider<PreferenceManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppUpdateRepositoryImpl get() {
    return newInstance(preferencesProvider.get());
  }

  public static AppUpdateManagerFactory create(Provider<PreferenceManager> preferencesProvider) {
    return new AppUpdateManagerFactory(preferencesProvider);
  }

  public static AppUpdateRepositoryImpl newInstance(PreferenceManager preferences) {
    return new AppUpdateRepositoryImpl(preferences);
  }
}
