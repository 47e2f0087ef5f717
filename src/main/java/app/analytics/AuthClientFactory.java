/*
 * Dagger factory that builds a CrashlyticsAnalyticsListener from an AuthSessionStore and an
 * AnalyticsPropertyInitializer.
 */
package app.analytics;

import javax.inject.Provider;

import com.cyrinia.app.utils.network.auth.AuthSessionStore;

public final class AuthClientFactory implements dagger.internal.Factory<CrashlyticsAnalyticsListener> {
  private final Provider<AuthSessionStore> authProvider;

  private final Provider<AnalyticsPropertyInitializer> networkProvider;

  public AuthClientFactory(Provider<AuthSessionStore> authProvider,
      Provider<AnalyticsPropertyInitializer> networkProvider) {
    this.authProvider = authProvider;
    this.networkProvider = networkProvider;
  }

  public static AuthClientFactory create(
      Provider<AuthSessionStore> authProvider,
      Provider<AnalyticsPropertyInitializer> networkProvider) {
    return new AuthClientFactory(authProvider, networkProvider);
  }

  /**
   * Builds the listener directly from ready instances, without going through providers.
   */
  public static CrashlyticsAnalyticsListener newInstance(AuthSessionStore auth,
      AnalyticsPropertyInitializer network) {
    return new CrashlyticsAnalyticsListener(auth, network);
  }

  @Override
  public CrashlyticsAnalyticsListener get() {
    // Each get() asks both providers again and returns a new listener, so any sharing of the
    // dependencies is decided by how those providers are scoped.
    return newInstance(authProvider.get(), networkProvider.get());
  }
}
