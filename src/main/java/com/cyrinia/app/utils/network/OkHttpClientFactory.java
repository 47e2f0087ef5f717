/*
 * Wraps an existing OkHttpClient binding: get() takes a client from clientProvider and returns
 * whatever NetworkModule.provideOkHttpClient makes of it.
 */
package com.cyrinia.app.utils.network;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> clientProvider;

  public OkHttpClientFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(clientProvider.get());
  }

  public static OkHttpClientFactory create(Provider<OkHttpClient> clientProvider) {
    return new OkHttpClientFactory(clientProvider);
  }

  /**
   * The argument and the result are both OkHttpClient; a null result from the module method
   * becomes a NullPointerException here.
   */
  public static OkHttpClient provideOkHttpClient(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideOkHttpClient(client));
  }
}
