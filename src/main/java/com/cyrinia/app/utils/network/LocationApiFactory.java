/*
 * Supplies DeviceApi. get takes a Retrofit from retrofitProvider, and provideLocationApi obtains
 * the API from NetworkModule.provideRegisterDeviceService.
 */
package com.cyrinia.app.utils.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.device3.DeviceApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LocationApiFactory implements Factory<DeviceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public LocationApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static LocationApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new LocationApiFactory(retrofitProvider);
  }

  public static DeviceApi provideLocationApi(Retrofit retrofit) {
    // The static form accepts any Retrofit. A null from the module throws a NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideRegisterDeviceService(retrofit));
  }

  @Override
  public DeviceApi get() {
    // The provider is resolved on each call. Nothing is cached here.
    return provideLocationApi(retrofitProvider.get());
  }
}
