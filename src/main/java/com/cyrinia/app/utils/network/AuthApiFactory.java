/*
 * Supplies LoginService. get resolves a Retrofit from the stored provider, and provideAuthApi
 * builds the service through NetworkModule.provideAuthenticationService.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.utils.network.auth.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthApiFactory implements Factory<LoginService> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AuthApiFactory(retrofitProvider);
  }

  /**
   * The static form lets callers pass their own Retrofit. A null from the module surfaces as a
   * NullPointerException.
   */
  public static LoginService provideAuthApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAuthenticationService(retrofit));
  }

  @Override
  public LoginService get() {
    // The class keeps no result, so every call repeats the provider lookup and the module call.
    return provideAuthApi(retrofitProvider.get());
  }
}
