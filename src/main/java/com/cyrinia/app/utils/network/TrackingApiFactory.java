/*
 * Supplies TrackingApi. get takes a Retrofit from its provider, and the static provideTrackingApi
 * obtains the API from NetworkModule.provideTrackingService.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.utils.network.tracking.TrackingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrackingApiFactory implements Factory<TrackingApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TrackingApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static TrackingApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TrackingApiFactory(retrofitProvider);
  }

  public static TrackingApi provideTrackingApi(Retrofit retrofit) {
    // The null check makes a module method that returns null fail with a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideTrackingService(retrofit));
  }

  @Override
  public TrackingApi get() {
    // This class keeps no result, so each call reruns the provider and the module method.
    return provideTrackingApi(retrofitProvider.get());
  }
}
