/*
 * Supplies ConfigApi. get resolves a Retrofit, and provideConfigApi obtains the API from
 * NetworkModule.provideSearchDestinationService.
 */
package com.cyrinia.app.utils.network;

import config.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConfigApiFactory implements Factory<ConfigApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ConfigApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ConfigApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ConfigApiFactory(retrofitProvider);
  }

  public static ConfigApi provideConfigApi(Retrofit retrofit) {
    // If the module method returns null, this throws a NullPointerException instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideSearchDestinationService(retrofit));
  }

  @Override
  public ConfigApi get() {
    // No instance is kept, so each get reruns the provider and the module call.
    return provideConfigApi(retrofitProvider.get());
  }
}
