/*
 * Supplies LogoutTracker instances for injection from six dependencies: a WarningEventProvider, an
 * AuthHandler, a Context, a NotificationManagerCompat, a NotificationFactory and a
 * NavigationSettingsRepository. Construction and create() only keep the providers. get() queries
 * them in that order and forwards the values to provideLogoutTracker, which builds a new
 * LogoutTracker with the same argument order, so each get() returns a distinct tracker.
 */
package com.cyrinia.app.utils.network.auth;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.cyrinia.app.main.settings.NavigationSettingsRepository;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import app.notification3.NotificationFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutTrackerFactory implements Factory<LogoutTracker> {
  private final Provider<WarningEventProvider> sessionStateTrackerProvider;

  /**
   * Holds the AuthHandler provider; its value becomes the second LogoutTracker argument.
   */
  private final Provider<AuthHandler> logoutHandlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  /**
   * Supplies the NotificationFactory, which becomes the fifth LogoutTracker argument.
   */
  private final Provider<NotificationFactory> notificationPreferencesProvider;

  private final Provider<NavigationSettingsRepository> navigationSettingsProvider;

  public LogoutTrackerFactory(Provider<WarningEventProvider> sessionStateTrackerProvider,
      Provider<AuthHandler> logoutHandlerProvider, Provider<Context> contextProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NotificationFactory> notificationPreferencesProvider,
      Provider<NavigationSettingsRepository> navigationSettingsProvider) {
    this.sessionStateTrackerProvider = sessionStateTrackerProvider;
    this.logoutHandlerProvider = logoutHandlerProvider;
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.navigationSettingsProvider = navigationSettingsProvider;
  }

  @Override
  public LogoutTracker get() {
    // If a provider throws, the providers after it in this list are not called and no tracker is
    // made. No argument is checked for null before construction.
    return provideLogoutTracker(sessionStateTrackerProvider.get(), logoutHandlerProvider.get(), contextProvider.get(), notificationManagerProvider.get(), notificationPreferencesProvider.get(), navigationSettingsProvider.get());
  }

  public static LogoutTrackerFactory create(Provider<WarningEventProvider> sessionStateTrackerProvider,
      Provider<AuthHandler> logoutHandlerProvider, Provider<Context> contextProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NotificationFactory> notificationPreferencesProvider,
      Provider<NavigationSettingsRepository> navigationSettingsProvider) {
    return new LogoutTrackerFactory(sessionStateTrackerProvider, logoutHandlerProvider, contextProvider, notificationManagerProvider, notificationPreferencesProvider, navigationSettingsProvider);
  }

  /**
   * Static, so a LogoutTracker can be built from ready-made values without any providers. The
   * parameter order must match the LogoutTracker constructor.
   */
  public static LogoutTracker provideLogoutTracker(WarningEventProvider sessionStateTracker,
      AuthHandler logoutHandler, Context context, NotificationManagerCompat notificationManager,
      NotificationFactory notificationPreferences,
      NavigationSettingsRepository navigationSettings) {
    return new LogoutTracker(sessionStateTracker, logoutHandler, context, notificationManager, notificationPreferences, navigationSettings);
  }
}
