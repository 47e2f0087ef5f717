/*
 * Supplies DirectionApi. get takes a Retrofit from retrofitProvider, and provideDirectionApi
 * builds the API through NetworkModule.Companion.provideDirectionApi.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.main.mapbox.remote.DirectionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DirectionApiFactory implements Factory<DirectionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DirectionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static DirectionApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new DirectionApiFactory(retrofitProvider);
  }

  public static DirectionApi provideDirectionApi(Retrofit retrofit) {
    // This reaches the module method through NetworkModule.Companion, not a static method on
    // NetworkModule. A null result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideDirectionApi(retrofit));
  }

  @Override
  public DirectionApi get() {
    // The provider is consulted on every call. This class caches nothing.
    return provideDirectionApi(retrofitProvider.get());
  }
}
