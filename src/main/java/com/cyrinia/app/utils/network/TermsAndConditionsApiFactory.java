/*
 * Supplies TermsAndConditionsApi. get takes a Retrofit from retrofitProvider and passes it to
 * NetworkModule.provideTermsService through the static provideTermsAndConditionsApi.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TermsAndConditionsApiFactory implements Factory<TermsAndConditionsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TermsAndConditionsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static TermsAndConditionsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TermsAndConditionsApiFactory(retrofitProvider);
  }

  public static TermsAndConditionsApi provideTermsAndConditionsApi(Retrofit retrofit) {
    // The static form accepts any Retrofit. If the module returns null, checkNotNullFromProvides
    // throws a NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideTermsService(retrofit));
  }

  @Override
  public TermsAndConditionsApi get() {
    // No instance is stored, so every get resolves the Retrofit again and repeats the module call.
    return provideTermsAndConditionsApi(retrofitProvider.get());
  }
}
