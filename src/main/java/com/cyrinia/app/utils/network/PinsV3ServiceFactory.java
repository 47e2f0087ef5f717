/*
 * Supplies PinsApi. get resolves a Retrofit, and providePinsV3Api builds the API through
 * NetworkModule.providePinsServiceV3.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.service.warnings.pinsv3.PinsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PinsV3ServiceFactory implements Factory<PinsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PinsV3ServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static PinsV3ServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new PinsV3ServiceFactory(retrofitProvider);
  }

  public static PinsApi providePinsV3Api(Retrofit retrofit) {
    // Callable with any Retrofit. A null module result throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.providePinsServiceV3(retrofit));
  }

  @Override
  public PinsApi get() {
    // No result is kept, so the provider and the module method run again on every call.
    return providePinsV3Api(retrofitProvider.get());
  }
}
