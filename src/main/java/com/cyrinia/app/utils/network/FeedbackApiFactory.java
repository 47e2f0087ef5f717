package com.cyrinia.app.utils.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import preventive.PreventiveWarningApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for PreventiveWarningApi. Its only dependency is the Retrofit provider.
 */
public final class FeedbackApiFactory implements Factory<PreventiveWarningApi> {
  private final Provider<Retrofit> retrofitProvider;

  public FeedbackApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static FeedbackApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new FeedbackApiFactory(retrofitProvider);
  }

  public static PreventiveWarningApi provideFeedbackApi(Retrofit retrofit) {
    // PreventiveWarningApi is built by NetworkModule.providePreventiveWarningApi, so that method's return
    // type must stay assignable to PreventiveWarningApi.
    return Preconditions.checkNotNullFromProvides(NetworkModule.providePreventiveWarningApi(retrofit));
  }

  @Override
  public PreventiveWarningApi get() {
    return provideFeedbackApi(retrofitProvider.get());
  }
}
