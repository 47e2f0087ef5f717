/*
 * Supplies LoginRefreshService instances for injection. Each get() pulls a Retrofit from the
 * stored provider and passes it to NetworkModule.provideAuthApiService. The constructor and
 * create() only store the provider, so nothing is built until get() runs.
 */
package com.cyrinia.app.utils.network;

import javax.inject.Provider;

import com.cyrinia.app.utils.network.auth.LoginRefreshService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AuthApiServiceFactory implements Factory<LoginRefreshService> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginRefreshService get() {
    return provideAuthApiService(retrofitProvider.get());
  }

  public static AuthApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AuthApiServiceFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException instead of returning null when the module method yields null.
   */
  public static LoginRefreshService provideAuthApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAuthApiService(retrofit));
  }
}
