/*
 * Builds a Retrofit from an OkHttpClient, a Scheduler and a Gson, each taken from its own
 * provider, by delegating to NetworkModule.provideApiV3RetrofitAlias. The static
 * provideRxRetrofitAlt does the work and accepts ready objects. get only resolves the three
 * providers and forwards them.
 */
package com.cyrinia.app.utils.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AltRxRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Scheduler> rxAdapterProvider;

  private final Provider<Gson> gsonProvider;

  public AltRxRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Scheduler> rxAdapterProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxAdapterProvider = rxAdapterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AltRxRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Scheduler> rxAdapterProvider,
      Provider<Gson> gsonProvider) {
    return new AltRxRetrofitFactory(okHttpClientProvider, rxAdapterProvider, gsonProvider);
  }

  public static Retrofit provideRxRetrofitAlt(OkHttpClient okHttpClient, Scheduler rxAdapter,
      Gson gson) {
    // The arguments go through in client, scheduler, Gson order, matching the module method's
    // parameters. A null result throws a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideApiV3RetrofitAlias(okHttpClient, rxAdapter, gson));
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the client provider is asked first, then the
    // scheduler, then Gson.
    return provideRxRetrofitAlt(okHttpClientProvider.get(), rxAdapterProvider.get(), gsonProvider.get());
  }
}
