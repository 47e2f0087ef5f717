/*
 * Builds a Retrofit from an OkHttpClient, a Scheduler and a Gson, each taken from its own
 * provider, through NetworkModule.provideSuggestionRetrofit. The static provideRxRetrofit performs
 * the call and the null check. get only resolves the three providers and forwards them.
 */
package com.cyrinia.app.utils.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RxRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Scheduler> rxAdapterProvider;

  private final Provider<Gson> gsonProvider;

  public RxRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Scheduler> rxAdapterProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxAdapterProvider = rxAdapterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RxRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Scheduler> rxAdapterProvider,
      Provider<Gson> gsonProvider) {
    return new RxRetrofitFactory(okHttpClientProvider, rxAdapterProvider, gsonProvider);
  }

  public static Retrofit provideRxRetrofit(OkHttpClient okHttpClient, Scheduler rxAdapter,
      Gson gson) {
    // The arguments are passed in client, scheduler, Gson order to match the module method. A null
    // result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideSuggestionRetrofit(okHttpClient, rxAdapter, gson));
  }

  @Override
  public Retrofit get() {
    // The arguments are evaluated left to right, so the client provider runs first, then the
    // scheduler, then Gson.
    return provideRxRetrofit(okHttpClientProvider.get(), rxAdapterProvider.get(), gsonProvider.get());
  }
}
