/*
 * Supplies PinApi for injection by fetching a Retrofit on each get() and passing it to
 * NetworkModule.providePinsService. The static method can also be called without a provider, and
 * it throws NullPointerException if that module call returns null.
 */
package com.cyrinia.app.utils.network;

import javax.inject.Provider;

import com.cyrinia.app.service.warnings.pins.PinApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class PinsServiceFactory implements Factory<PinApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PinsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PinApi get() {
    return providePinsService(retrofitProvider.get());
  }

  public static PinsServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new PinsServiceFactory(retrofitProvider);
  }

  public static PinApi providePinsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.providePinsService(retrofit));
  }
}
