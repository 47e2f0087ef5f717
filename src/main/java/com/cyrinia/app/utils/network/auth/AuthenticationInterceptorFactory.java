/*
 * Binds AuthenticationInterceptor for injection by pairing an AuthSessionStore with a
 * WarningEventProvider. Both providers are stored at construction and are only called inside
 * get(), tokenStoreProvider first. The resulting pair goes to provideAuthenticationInterceptor,
 * which can also be called directly with concrete values.
 */
package com.cyrinia.app.utils.network.auth;

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new AuthenticationInterceptor over whatever AuthSessionStore and
 * WarningEventProvider the providers return.
 */
public final class AuthenticationInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final Provider<AuthSessionStore> tokenStoreProvider;

  private final Provider<WarningEventProvider> sessionStateTrackerProvider;

  public AuthenticationInterceptorFactory(Provider<AuthSessionStore> tokenStoreProvider,
      Provider<WarningEventProvider> sessionStateTrackerProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.sessionStateTrackerProvider = sessionStateTrackerProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    return provideAuthenticationInterceptor(tokenStoreProvider.get(), sessionStateTrackerProvider.get());
  }

  public static AuthenticationInterceptorFactory create(
      Provider<AuthSessionStore> tokenStoreProvider,
      Provider<WarningEventProvider> sessionStateTrackerProvider) {
    return new AuthenticationInterceptorFactory(tokenStoreProvider, sessionStateTrackerProvider);
  }

  /**
   * Calls the AuthenticationInterceptor constructor with the arguments in order. No null check is
   * made here, unlike the factories that delegate to NetworkModule.
   */
  public static AuthenticationInterceptor provideAuthenticationInterceptor(
      AuthSessionStore tokenStore, WarningEventProvider sessionStateTracker) {
    return new AuthenticationInterceptor(tokenStore, sessionStateTracker);
  }
}
