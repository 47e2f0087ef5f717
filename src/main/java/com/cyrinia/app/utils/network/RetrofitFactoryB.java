/*
 * Builds a Retrofit from an OkHttpClient. get resolves the client, and the static provideRetrofitB
 * delegates to NetworkModule.Companion.provideRetrofitB.
 */
package com.cyrinia.app.utils.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactoryB implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitFactoryB(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static RetrofitFactoryB create(Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactoryB(okHttpClientProvider);
  }

  public static Retrofit provideRetrofitB(OkHttpClient okHttpClient) {
    // This goes through NetworkModule.Companion. A null Retrofit from the module fails immediately
    // with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideRetrofitB(okHttpClient));
  }

  @Override
  public Retrofit get() {
    // Nothing is stored, so every call repeats the client lookup and the build.
    return provideRetrofitB(okHttpClientProvider.get());
  }
}
