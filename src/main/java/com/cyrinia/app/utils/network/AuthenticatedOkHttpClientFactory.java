/*
 * Produces an OkHttpClient from a base OkHttpClient, an AuthenticationInterceptor and a
 * NetworkConnectionStateTracker by handing all three to NetworkModule.provideAuthenticatedClient.
 * The base client comes from a separate Provider<OkHttpClient>, so that binding must be resolvable
 * before this one can be built. get resolves the three providers, and the static
 * provideAuthenticatedOkHttpClient adds the null check.
 */
package com.cyrinia.app.utils.network;

import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker;
import com.cyrinia.app.utils.network.auth.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AuthenticatedOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AuthenticationInterceptor> interceptorProvider;

  private final Provider<NetworkConnectionStateTracker> trackerProvider;

  public AuthenticatedOkHttpClientFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthenticationInterceptor> interceptorProvider,
      Provider<NetworkConnectionStateTracker> trackerProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.interceptorProvider = interceptorProvider;
    this.trackerProvider = trackerProvider;
  }

  public static AuthenticatedOkHttpClientFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthenticationInterceptor> interceptorProvider,
      Provider<NetworkConnectionStateTracker> trackerProvider) {
    return new AuthenticatedOkHttpClientFactory(okHttpClientProvider, interceptorProvider, trackerProvider);
  }

  public static OkHttpClient provideAuthenticatedOkHttpClient(OkHttpClient okHttpClient,
      AuthenticationInterceptor interceptor, NetworkConnectionStateTracker tracker) {
    // The parameter order here (client, interceptor, tracker) must match
    // provideAuthenticatedClient. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAuthenticatedClient(okHttpClient, interceptor, tracker));
  }

  @Override
  public OkHttpClient get() {
    // The arguments are evaluated left to right, so the base client is resolved before the
    // interceptor and the tracker. An exception from any provider stops the build before
    // NetworkModule is reached.
    return provideAuthenticatedOkHttpClient(okHttpClientProvider.get(), interceptorProvider.get(), trackerProvider.get());
  }
}
