/*
 * Supplies NewsService for injection, built by NetworkModule.provideNewsService from a Retrofit
 * fetched from the provider on every get(). This class keeps no instance, so whether the same
 * service comes back each time depends on the provider and the module, and a null result is turned
 * into NullPointerException.
 */
package com.cyrinia.app.utils.network;

import javax.inject.Provider;

import com.cyrinia.app.utils.network.news.NewsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class NewsServiceFactory implements Factory<NewsService> {
  private final Provider<Retrofit> retrofitProvider;

  public NewsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsService get() {
    return provideNewsService(retrofitProvider.get());
  }

  public static NewsServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NewsServiceFactory(retrofitProvider);
  }

  public static NewsService provideNewsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideNewsService(retrofit));
  }
}
