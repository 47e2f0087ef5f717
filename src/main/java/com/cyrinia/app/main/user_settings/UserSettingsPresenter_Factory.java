/*
 * Builds UserSettingsPresenter instances through the constructor alone, from eight dependencies: a
 * WarningEventProvider, an AnalyticsListener, a UserInfoWriter, a UserSettingsManager, a
 * UserInfoRepository, an AuthHandler, an AuthSessionStore and a StatisticsRepository. Providers
 * for all eight are kept from construction. get resolves them and passes the values to
 * newInstance, which calls the constructor directly.
 */
package com.cyrinia.app.main.user_settings;

import app.analytics.AnalyticsListener;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.network.auth.AuthHandler;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;
import com.cyrinia.app.utils.network.statistics.StatisticsRepository;
import registration.UserInfoWriter;
import userinfo.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsPresenter_Factory implements Factory<UserSettingsPresenter> {
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<AnalyticsListener> analyticsProvider;

  /**
   * Supplies the UserInfoWriter passed as the third constructor argument, even though the field
   * name says identity repository.
   */
  private final Provider<UserInfoWriter> identityRepositoryProvider;

  private final Provider<UserSettingsManager> settingRepositoryProvider;

  /**
   * Supplies the UserInfoRepository passed fifth. It is separate from the UserInfoWriter passed
   * third.
   */
  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<AuthHandler> authenticationHandlerProvider;

  /**
   * Supplies the AuthSessionStore passed seventh, right after the AuthHandler.
   */
  private final Provider<AuthSessionStore> authenticationRepositoryProvider;

  private final Provider<StatisticsRepository> userStatisticsRepositoryProvider;

  public UserSettingsPresenter_Factory(Provider<WarningEventProvider> eventProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<UserInfoWriter> identityRepositoryProvider,
      Provider<UserSettingsManager> settingRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<AuthHandler> authenticationHandlerProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider,
      Provider<StatisticsRepository> userStatisticsRepositoryProvider) {
    this.eventProvider = eventProvider;
    this.analyticsProvider = analyticsProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.authenticationHandlerProvider = authenticationHandlerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.userStatisticsRepositoryProvider = userStatisticsRepositoryProvider;
  }

  @Override
  public UserSettingsPresenter get() {
    // All eight providers are read left to right on every call, and a new presenter is built each
    // time. No field injection follows, so everything the presenter receives arrives through its
    // constructor.
    return newInstance(eventProvider.get(), analyticsProvider.get(), identityRepositoryProvider.get(), settingRepositoryProvider.get(), userInfoRepositoryProvider.get(), authenticationHandlerProvider.get(), authenticationRepositoryProvider.get(), userStatisticsRepositoryProvider.get());
  }

  public static UserSettingsPresenter_Factory create(
      Provider<WarningEventProvider> eventProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<UserInfoWriter> identityRepositoryProvider,
      Provider<UserSettingsManager> settingRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<AuthHandler> authenticationHandlerProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider,
      Provider<StatisticsRepository> userStatisticsRepositoryProvider) {
    // Only stores the providers; no dependency is resolved until get runs.
    return new UserSettingsPresenter_Factory(eventProvider, analyticsProvider, identityRepositoryProvider, settingRepositoryProvider, userInfoRepositoryProvider, authenticationHandlerProvider, authenticationRepositoryProvider, userStatisticsRepositoryProvider);
  }

  /**
   * Parameter names here differ from the field names, such as event for eventProvider and
   * identityRepository for a UserInfoWriter. Position, not name, decides which constructor
   * argument each value fills.
   */
  public static UserSettingsPresenter newInstance(WarningEventProvider event,
      AnalyticsListener analytics, UserInfoWriter identityRepository,
      UserSettingsManager settingRepository, UserInfoRepository userInfoRepository,
      AuthHandler authenticationHandler, AuthSessionStore authenticationRepository,
      StatisticsRepository userStatisticsRepository) {
    return new UserSettingsPresenter(event, analytics, identityRepository, settingRepository, userInfoRepository, authenticationHandler, authenticationRepository, userStatisticsRepository);
  }
}
