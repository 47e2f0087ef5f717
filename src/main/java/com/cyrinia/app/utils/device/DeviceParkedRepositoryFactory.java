/*
 * Creates DeviceParkedRepositoryImpl instances for Dagger by taking a PreferenceManager and a Gson
 * from two providers and passing them to the constructor in that order. create() wraps the
 * providers, and newInstance() builds a repository from ready values without any providers.
 */
package com.cyrinia.app.utils.device;

import com.google.gson.Gson;

import dagger.internal.Factory;

import app.preferences.PreferenceManager;

import javax.inject.Provider;

public final class DeviceParkedRepositoryFactory
    implements Factory<DeviceParkedRepositoryImpl> {
  private final Provider<PreferenceManager> dbProvider;

  private final Provider<Gson> gsonProvider;

  public DeviceParkedRepositoryFactory(
      Provider<PreferenceManager> dbProvider, Provider<Gson> gsonProvider) {
    this.dbProvider = dbProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * A new repository is constructed on every call; any sharing of the repository is up to the
   * caller.
   */
  @Override
  public DeviceParkedRepositoryImpl get() {
    return newInstance(dbProvider.get(), gsonProvider.get());
  }

  public static DeviceParkedRepositoryFactory create(
      Provider<PreferenceManager> dbProvider, Provider<Gson> gsonProvider) {
    return new DeviceParkedRepositoryFactory(dbProvider, gsonProvider);
  }

  public static DeviceParkedRepositoryImpl newInstance(
      PreferenceManager db, Gson gson) {
    return new DeviceParkedRepositoryImpl(db, gson);
  }
}
