/*
 * Supplies ReviewService. get takes a Retrofit from its provider, and provideReviewApi obtains the
 * service from NetworkModule.provideReviewService.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.utils.network.review.ReviewService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReviewApiFactory implements Factory<ReviewService> {
  private final Provider<Retrofit> retrofitProvider;

  public ReviewApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ReviewApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ReviewApiFactory(retrofitProvider);
  }

  public static ReviewService provideReviewApi(Retrofit retrofit) {
    // The static form takes any Retrofit. A null from the module raises a NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideReviewService(retrofit));
  }

  @Override
  public ReviewService get() {
    // The provider is consulted on each call. No instance is cached.
    return provideReviewApi(retrofitProvider.get());
  }
}
