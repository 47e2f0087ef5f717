/*
 * Supplies FeatureManifestApi. get resolves a Retrofit, and the static provideSurveyApi obtains
 * the API from NetworkModule.provideAppFeatureManifestService.
 */
package com.cyrinia.app.utils.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.feature.FeatureManifestApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyApiFactory implements Factory<FeatureManifestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SurveyApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SurveyApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new SurveyApiFactory(retrofitProvider);
  }

  public static FeatureManifestApi provideSurveyApi(Retrofit retrofit) {
    // A null returned by the module method fails here with a NullPointerException, not later when
    // the API is used.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAppFeatureManifestService(retrofit));
  }

  @Override
  public FeatureManifestApi get() {
    // The provider is consulted on every call. This class keeps no result.
    return provideSurveyApi(retrofitProvider.get());
  }
}
