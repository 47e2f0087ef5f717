/*
 * Supplies RecentDestinationsRepositoryImpl instances to Dagger; the two providers captured at
 * construction give the PreferenceManager and Gson that each new repository receives.
 */
package com.cyrinia.app.navigation.recent_destinations;

import app.preferences.PreferenceManager;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentDestinationsRepositoryImplFactory implements Factory<RecentDestinationsRepositoryImpl> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Gson> gsonProvider;

  public RecentDestinationsRepositoryImplFactory(
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Gson> gsonProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RecentDestinationsRepositoryImplFactory create(
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Gson> gsonProvider) {
    return new RecentDestinationsRepositoryImplFactory(preferenceManagerProvider, gsonProvider);
  }

  /**
   * Constructs the repository directly from values the caller already holds and touches no
   * provider.
   */
  public static RecentDestinationsRepositoryImpl newInstance(PreferenceManager preferenceManager,
      Gson gson) {
    return new RecentDestinationsRepositoryImpl(preferenceManager, gson);
  }

  @Override
  public RecentDestinationsRepositoryImpl get() {
    // Builds a fresh repository on each call, fetching the preference manager before Gson to match
    // the constructor's argument order.
    return newInstance(preferenceManagerProvider.get(), gsonProvider.get());
  }
}
