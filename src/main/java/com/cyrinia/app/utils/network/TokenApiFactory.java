/*
 * Supplies EmailService. get resolves a Retrofit, and provideTokenApi builds the service through
 * NetworkModule.provideEmailService.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.utils.network.auth.EmailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenApiFactory implements Factory<EmailService> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static TokenApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TokenApiFactory(retrofitProvider);
  }

  public static EmailService provideTokenApi(Retrofit retrofit) {
    // Callable with a ready Retrofit. A null from the module raises a NullPointerException here
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideEmailService(retrofit));
  }

  @Override
  public EmailService get() {
    // The Retrofit provider is asked on each call. Nothing is cached.
    return provideTokenApi(retrofitProvider.get());
  }
}
