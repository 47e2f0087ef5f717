/*
 * Creates DeviceWhitelistRepositoryImpl instances for Dagger: get() asks one provider for a
 * PreferenceManager and another for a Gson, then passes them to the constructor in that order.
 * create() builds the factory from the providers, and newInstance() constructs a repository
 * directly from values.
 */
package com.cyrinia.app.utils.device;

import com.google.gson.Gson;

import dagger.internal.Factory;

import app.preferences.PreferenceManager;

import javax.inject.Provider;

public final class DeviceWhitelistRepositoryFactory
    implements Factory<DeviceWhitelistRepositoryImpl> {
  private final Provider<PreferenceManager> dbProvider;

  private final Provider<Gson> gsonProvider;

  public DeviceWhitelistRepositoryFactory(
      Provider<PreferenceManager> dbProvider, Provider<Gson> gsonProvider) {
    this.dbProvider = dbProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call queries both providers and returns a new repository; nothing is held between calls.
   */
  @Override
  public DeviceWhitelistRepositoryImpl get() {
    return newInstance(dbProvider.get(), gsonProvider.get());
  }

  public static DeviceWhitelistRepositoryFactory create(
      Provider<PreferenceManager> dbProvider, Provider<Gson> gsonProvider) {
    return new DeviceWhitelistRepositoryFactory(dbProvider, gsonProvider);
  }

  public static DeviceWhitelistRepositoryImpl newInstance(
      PreferenceManager db, Gson gson) {
    return new DeviceWhitelistRepositoryImpl(db, gson);
  }
}
