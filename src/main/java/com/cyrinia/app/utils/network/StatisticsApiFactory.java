/*
 * Supplies StatisticsApi. get takes a Retrofit from its provider, and provideStatisticsApi builds
 * the API through NetworkModule.provideUserStatisticsService.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.utils.network.statistics.StatisticsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StatisticsApiFactory implements Factory<StatisticsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public StatisticsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static StatisticsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new StatisticsApiFactory(retrofitProvider);
  }

  public static StatisticsApi provideStatisticsApi(Retrofit retrofit) {
    // Callable without a factory instance. A null module result throws a NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideUserStatisticsService(retrofit));
  }

  @Override
  public StatisticsApi get() {
    // Nothing is cached, so each call resolves the Retrofit and builds the API again.
    return provideStatisticsApi(retrofitProvider.get());
  }
}
