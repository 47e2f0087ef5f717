/*
 * Produces IgnoredPinsRepositoryImpl objects from a PreferenceManager provider and a Gson
 * provider. get() fetches one value from each, preference manager first, and newInstance
 * constructs a new repository every time.
 */
package com.cyrinia.app.main.settings;

import app.preferences.PreferenceManager;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IgnoredPinsRepositoryImpl_Factory implements Factory<IgnoredPinsRepositoryImpl> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Gson> gsonProvider;

  public IgnoredPinsRepositoryImpl_Factory(
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Gson> gsonProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static IgnoredPinsRepositoryImpl_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Gson> gsonProvider) {
    return new IgnoredPinsRepositoryImpl_Factory(preferenceManagerProvider, gsonProvider);
  }

  /**
   * Arguments follow the IgnoredPinsRepositoryImpl constructor order, preference manager then
   * Gson; this can be called directly with existing instances, bypassing both providers.
   */
  public static IgnoredPinsRepositoryImpl newInstance(PreferenceManager preferenceManager,
      Gson gson) {
    return new IgnoredPinsRepositoryImpl(preferenceManager, gson);
  }

  @Override
  public IgnoredPinsRepositoryImpl get() {
    return newInstance(preferenceManagerProvider.get(), gsonProvider.get());
  }
}
