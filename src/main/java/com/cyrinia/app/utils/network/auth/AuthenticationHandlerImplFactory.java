/*
 * Assembles an AuthenticationHandlerImpl from fourteen dependencies for injection. The constructor
 * and create() only store the fourteen providers. get() asks each provider for a value and passes
 * the values, in one fixed order, to provideAuthenticationHandlerImpl, which calls the
 * AuthenticationHandlerImpl constructor. Because that method uses new, every get() yields a
 * separate handler, and whether the dependencies are shared depends on what each provider returns.
 */
package com.cyrinia.app.utils.network.auth;

import android.content.Context;

import app.analytics.AnalyticsListener;
import app.preferences.PreferenceManager;
import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.onboarding.terms.TermsRepository;
import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.location.LanguageProvider;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;
import registration.UserInfoWriter;
import userinfo.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationHandlerImplFactory implements Factory<AuthenticationHandlerImpl> {
  /**
   * Field names do not follow the types they hold: for example, authStoreProvider holds a
   * LoginService provider and databaseProvider holds an AnalyticsListener provider. The position
   * in the argument lists, not the name, decides where each value lands.
   */
  private final Provider<LoginService> authStoreProvider;

  private final Provider<LoginRefreshService> authApiServiceProvider;

  private final Provider<UserInfoRepository> preferencesProvider;

  private final Provider<UserSettingsManager> networkSettingsProvider;

  private final Provider<AuthSessionStore> tokenStoreProvider;

  private final Provider<UserInfoWriter> appConfigProvider;

  private final Provider<AnalyticsListener> databaseProvider;

  private final Provider<StoryRepository> storyRepositoryProvider;

  private final Provider<PreferenceManager> userRepositoryProvider;

  private final Provider<TermsRepository> termsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LanguageProvider> locationProvider;

  private final Provider<ServiceHelper> backgroundServiceProvider;

  private final Provider<WarningEventProvider> sessionStateTrackerProvider;

  /**
   * Each parameter is stored one-to-one into the field of the same name. None is checked for null
   * here, so a null provider only shows up as a NullPointerException when get() calls it.
   */
  public AuthenticationHandlerImplFactory(Provider<LoginService> authStoreProvider,
      Provider<LoginRefreshService> authApiServiceProvider,
      Provider<UserInfoRepository> preferencesProvider,
      Provider<UserSettingsManager> networkSettingsProvider,
      Provider<AuthSessionStore> tokenStoreProvider, Provider<UserInfoWriter> appConfigProvider,
      Provider<AnalyticsListener> databaseProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<PreferenceManager> userRepositoryProvider, Provider<TermsRepository> termsProvider,
      Provider<Context> contextProvider, Provider<LanguageProvider> locationProvider,
      Provider<ServiceHelper> backgroundServiceProvider,
      Provider<WarningEventProvider> sessionStateTrackerProvider) {
    this.authStoreProvider = authStoreProvider;
    this.authApiServiceProvider = authApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkSettingsProvider = networkSettingsProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.appConfigProvider = appConfigProvider;
    this.databaseProvider = databaseProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.termsProvider = termsProvider;
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
    this.backgroundServiceProvider = backgroundServiceProvider;
    this.sessionStateTrackerProvider = sessionStateTrackerProvider;
  }

  @Override
  public AuthenticationHandlerImpl get() {
    // Arguments are evaluated left to right, so authStoreProvider is queried first and
    // sessionStateTrackerProvider last. If any provider throws, the later ones are not called and
    // no handler is built.
    return provideAuthenticationHandlerImpl(authStoreProvider.get(), authApiServiceProvider.get(), preferencesProvider.get(), networkSettingsProvider.get(), tokenStoreProvider.get(), appConfigProvider.get(), databaseProvider.get(), storyRepositoryProvider.get(), userRepositoryProvider.get(), termsProvider.get(), contextProvider.get(), locationProvider.get(), backgroundServiceProvider.get(), sessionStateTrackerProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor. Every parameter is a Provider of a
   * different declared type, and Provider generics are invariant, so passing them in the wrong
   * order fails to compile rather than silently swapping values.
   */
  public static AuthenticationHandlerImplFactory create(
      Provider<LoginService> authStoreProvider,
      Provider<LoginRefreshService> authApiServiceProvider,
      Provider<UserInfoRepository> preferencesProvider,
      Provider<UserSettingsManager> networkSettingsProvider,
      Provider<AuthSessionStore> tokenStoreProvider, Provider<UserInfoWriter> appConfigProvider,
      Provider<AnalyticsListener> databaseProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<PreferenceManager> userRepositoryProvider, Provider<TermsRepository> termsProvider,
      Provider<Context> contextProvider, Provider<LanguageProvider> locationProvider,
      Provider<ServiceHelper> backgroundServiceProvider,
      Provider<WarningEventProvider> sessionStateTrackerProvider) {
    return new AuthenticationHandlerImplFactory(authStoreProvider, authApiServiceProvider, preferencesProvider, networkSettingsProvider, tokenStoreProvider, appConfigProvider, databaseProvider, storyRepositoryProvider, userRepositoryProvider, termsProvider, contextProvider, locationProvider, backgroundServiceProvider, sessionStateTrackerProvider);
  }

  /**
   * Can be called directly with ready-made values instead of providers. The arguments go straight
   * to the AuthenticationHandlerImpl constructor in the same order, with no null check on them.
   */
  public static AuthenticationHandlerImpl provideAuthenticationHandlerImpl(
      LoginService authStore, LoginRefreshService authApiService,
      UserInfoRepository preferences, UserSettingsManager networkSettings,
      AuthSessionStore tokenStore, UserInfoWriter appConfig, AnalyticsListener database,
      StoryRepository storyRepository, PreferenceManager userRepository,
      TermsRepository terms, Context context, LanguageProvider location,
      ServiceHelper backgroundService, WarningEventProvider sessionStateTracker) {
    return new AuthenticationHandlerImpl(authStore, authApiService, preferences, networkSettings, tokenStore, appConfig, database, storyRepository, userRepository, terms, context, location, backgroundService, sessionStateTracker);
  }
}
