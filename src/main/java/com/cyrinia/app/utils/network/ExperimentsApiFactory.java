/*
 * Supplies AlpacaApi. get resolves a Retrofit, and the static provideExperimentsApi obtains the
 * API from NetworkModule.provideAlpacaApi.
 */
package com.cyrinia.app.utils.network;

import alpaca.AlpacaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ExperimentsApiFactory implements Factory<AlpacaApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ExperimentsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ExperimentsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ExperimentsApiFactory(retrofitProvider);
  }

  public static AlpacaApi provideExperimentsApi(Retrofit retrofit) {
    // The null check turns a null module result into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAlpacaApi(retrofit));
  }

  @Override
  public AlpacaApi get() {
    // Each call asks the Retrofit provider again. No result is stored.
    return provideExperimentsApi(retrofitProvider.get());
  }
}
