/*
 * Builds a Retrofit from an OkHttpClient. get resolves the client from okHttpClientProvider, and
 * provideRetrofit hands it to NetworkModule.Companion.provideRetrofit.
 */
package com.cyrinia.app.utils.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactoryA implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitFactoryA(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static RetrofitFactoryA create(Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactoryA(okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
    // This uses the module's Companion object rather than a static method. If the module returns
    // null, a NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideRetrofit(okHttpClient));
  }

  @Override
  public Retrofit get() {
    // Each call resolves the client again and builds through the module again.
    return provideRetrofit(okHttpClientProvider.get());
  }
}
