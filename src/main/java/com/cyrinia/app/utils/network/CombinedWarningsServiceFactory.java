/*
 * Turns a Retrofit into the CombinedPinApi binding. get() pulls a Retrofit from the stored
 * provider and passes it to NetworkModule.provideCombinedWarningsService. The static provide
 * method throws NullPointerException instead of returning a null service.
 */
package com.cyrinia.app.utils.network;

import javax.inject.Provider;

import com.cyrinia.app.service.warnings.combined.CombinedPinApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class CombinedWarningsServiceFactory implements Factory<CombinedPinApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CombinedWarningsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CombinedPinApi get() {
    return provideCombinedWarningsService(retrofitProvider.get());
  }

  /**
   * Only wraps the provider; no Retrofit is requested until get().
   */
  public static CombinedWarningsServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new CombinedWarningsServiceFactory(retrofitProvider);
  }

  public static CombinedPinApi provideCombinedWarningsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideCombinedWarningsService(retrofit));
  }
}
