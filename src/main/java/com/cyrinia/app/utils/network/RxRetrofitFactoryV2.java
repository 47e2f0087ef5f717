/*
 * Builds a Retrofit through NetworkModule.provideApiV2Retrofit from an OkHttpClient, a Scheduler
 * and a Gson supplied by three providers. get resolves them, and the static provideRxRetrofitV2
 * makes the call and rejects a null result.
 */
package com.cyrinia.app.utils.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RxRetrofitFactoryV2 implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Scheduler> rxAdapterProvider;

  private final Provider<Gson> gsonProvider;

  public RxRetrofitFactoryV2(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Scheduler> rxAdapterProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxAdapterProvider = rxAdapterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RxRetrofitFactoryV2 create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Scheduler> rxAdapterProvider,
      Provider<Gson> gsonProvider) {
    return new RxRetrofitFactoryV2(okHttpClientProvider, rxAdapterProvider, gsonProvider);
  }

  public static Retrofit provideRxRetrofitV2(OkHttpClient okHttpClient, Scheduler rxAdapter,
      Gson gson) {
    // The order (client, scheduler, Gson) must match provideApiV2Retrofit's parameters. A null
    // return throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideApiV2Retrofit(okHttpClient, rxAdapter, gson));
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the providers are asked in client, scheduler,
    // Gson order. An exception in any of them stops the build before the module is called.
    return provideRxRetrofitV2(okHttpClientProvider.get(), rxAdapterProvider.get(), gsonProvider.get());
  }
}
