/*
 * Builds the OkHttpClient binding that NetworkModule.provideAuthenticatedOkHttpClient assembles
 * from a Gson, a UserDataStore, a WarningEventProvider and a NetworkConnectionStateTracker. The
 * four providers are held without being called. Each get() resolves all four, in that order, and
 * hands them to the static provide method, which rejects a null result. Code outside injection can
 * call the static method directly with ready-made arguments.
 */
package com.cyrinia.app.utils.network;

import com.google.gson.Gson;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import registration.UserDataStore;

public final class AuthenticatedOkHttpClientFactory2 implements Factory<OkHttpClient> {
  private final Provider<Gson> gsonProvider;

  private final Provider<UserDataStore> sessionProvider;

  private final Provider<WarningEventProvider> trackerProvider;

  private final Provider<NetworkConnectionStateTracker> connectionTrackerProvider;

  public AuthenticatedOkHttpClientFactory2(Provider<Gson> gsonProvider,
      Provider<UserDataStore> sessionProvider, Provider<WarningEventProvider> trackerProvider,
      Provider<NetworkConnectionStateTracker> connectionTrackerProvider) {
    this.gsonProvider = gsonProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
    this.connectionTrackerProvider = connectionTrackerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never asked and no client is built.
    return provideAuthenticatedOkHttpClient(gsonProvider.get(), sessionProvider.get(), trackerProvider.get(), connectionTrackerProvider.get());
  }

  public static AuthenticatedOkHttpClientFactory2 create(Provider<Gson> gsonProvider,
      Provider<UserDataStore> sessionProvider, Provider<WarningEventProvider> trackerProvider,
      Provider<NetworkConnectionStateTracker> connectionTrackerProvider) {
    return new AuthenticatedOkHttpClientFactory2(gsonProvider, sessionProvider, trackerProvider, connectionTrackerProvider);
  }

  /**
   * Fails with NullPointerException rather than returning null when the module method yields null.
   */
  public static OkHttpClient provideAuthenticatedOkHttpClient(Gson gson, UserDataStore session,
      WarningEventProvider tracker, NetworkConnectionStateTracker connectionTracker) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAuthenticatedOkHttpClient(gson, session, tracker, connectionTracker));
  }
}
