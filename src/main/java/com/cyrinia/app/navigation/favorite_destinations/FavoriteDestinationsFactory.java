/*
 * Builds FavoriteDestinationRepositoryImpl objects for Dagger from a PreferenceManager and a Gson
 * instance, each taken from its provider when get runs. The static create and newInstance methods
 * let callers either wrap providers or construct the repository directly from values they already
 * hold.
 */
package com.cyrinia.app.navigation.favorite_destinations;

import app.preferences.PreferenceManager;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteDestinationsFactory implements Factory<FavoriteDestinationRepositoryImpl> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Gson> gsonProvider;

  public FavoriteDestinationsFactory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Gson> gsonProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static FavoriteDestinationsFactory create(
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Gson> gsonProvider) {
    return new FavoriteDestinationsFactory(preferenceManagerProvider, gsonProvider);
  }

  public static FavoriteDestinationRepositoryImpl newInstance(PreferenceManager preferenceManager,
      Gson gson) {
    return new FavoriteDestinationRepositoryImpl(preferenceManager, gson);
  }

  @Override
  public FavoriteDestinationRepositoryImpl get() {
    // Both providers are read on every call, so each get returns a new repository built from
    // whatever instances the providers hand out.
    return newInstance(preferenceManagerProvider.get(), gsonProvider.get());
  }
}
