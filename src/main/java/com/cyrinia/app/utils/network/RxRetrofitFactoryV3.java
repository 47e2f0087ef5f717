/*
 * Builds a Retrofit through NetworkModule.provideApiV3Retrofit from an OkHttpClient, a Scheduler
 * and a Gson, each pulled from its own provider. get resolves the three, and the static
 * provideRxRetrofitV3 makes the module call and null-checks it.
 */
package com.cyrinia.app.utils.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RxRetrofitFactoryV3 implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Scheduler> rxAdapterProvider;

  private final Provider<Gson> gsonProvider;

  public RxRetrofitFactoryV3(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Scheduler> rxAdapterProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxAdapterProvider = rxAdapterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RxRetrofitFactoryV3 create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Scheduler> rxAdapterProvider,
      Provider<Gson> gsonProvider) {
    return new RxRetrofitFactoryV3(okHttpClientProvider, rxAdapterProvider, gsonProvider);
  }

  public static Retrofit provideRxRetrofitV3(OkHttpClient okHttpClient, Scheduler rxAdapter,
      Gson gson) {
    // The arguments are passed as client, scheduler, Gson to match provideApiV3Retrofit. A null
    // result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideApiV3Retrofit(okHttpClient, rxAdapter, gson));
  }

  @Override
  public Retrofit get() {
    // The arguments are evaluated left to right, so the client is resolved first and Gson last.
    // Nothing is cached, so each get repeats all three lookups.
    return provideRxRetrofitV3(okHttpClientProvider.get(), rxAdapterProvider.get(), gsonProvider.get());
  }
}
