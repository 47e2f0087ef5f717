/*
 * Produces an OkHttpClient from another OkHttpClient. get resolves the input client, and
 * providePlainOkHttpClient passes it to NetworkModule.provideAlpacaAuthorizedClient.
 */
package com.cyrinia.app.utils.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PlainOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PlainOkHttpClientFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static PlainOkHttpClientFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new PlainOkHttpClientFactory(okHttpClientProvider);
  }

  public static OkHttpClient providePlainOkHttpClient(OkHttpClient okHttpClient) {
    // The input and output are both OkHttpClient, so the injector tells them apart by binding, not
    // by type. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAlpacaAuthorizedClient(okHttpClient));
  }

  @Override
  public OkHttpClient get() {
    // The source client is asked for on every call. This class caches nothing.
    return providePlainOkHttpClient(okHttpClientProvider.get());
  }
}
