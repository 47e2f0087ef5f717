package com.cyrinia.app.utils.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feedback.FeedbackApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for FeedbackApi. Its only dependency is the Retrofit provider.
 */
public final class FeedbackApiFactory implements Factory<FeedbackApi> {
  private final Provider<Retrofit> retrofitProvider;

  public FeedbackApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static FeedbackApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new FeedbackApiFactory(retrofitProvider);
  }

  public static FeedbackApi provideFeedbackApi(Retrofit retrofit) {
    // FeedbackApi is built by NetworkModule.providePreventiveWarningApi, so that method's return
    // type must stay assignable to FeedbackApi.
    return Preconditions.e(NetworkModule.providePreventiveWarningApi(retrofit));
  }

  @Override
  public FeedbackApi get() {
    return provideFeedbackApi(retrofitProvider.get());
  }
}
