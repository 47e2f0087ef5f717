/*
 * Fills nine fields on a BootCompletedBroadcastReceiver after the platform creates it: a
 * ForegroundStateProvider, an AppUpdateRepository, an AuthSessionStore, a SettingsStore, an
 * Android Handler, a UserIdentifier, a ServiceHelper, a UserSettingsManager and a TermsRepository.
 * The constructor stores one provider for each. injectMembers reads every provider once, in
 * constructor order, and passes each value to a public static setter that assigns the matching
 * field directly. Those fields therefore have to be reachable from this package, and they stay
 * null until injectMembers has run.
 */
package com.cyrinia.app.service;

import android.os.Handler;

import com.cyrinia.app.app.initializers.ForegroundStateProvider;
import com.cyrinia.app.appupdate.AppUpdateRepository;
import com.cyrinia.app.onboarding.terms.TermsRepository;
import com.cyrinia.app.utils.analytics.events.UserIdentifier;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.feature.SettingsStore;

public final class BootCompletedBroadcastReceiverMembersInjector implements MembersInjector<BootCompletedBroadcastReceiver> {
  /**
   * Provider of the ForegroundStateProvider held in the receiver's appInitializer field.
   */
  private final Provider<ForegroundStateProvider> appInitializerProvider;

  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  /**
   * Gives the AuthSessionStore that is stored as authRepository.
   */
  private final Provider<AuthSessionStore> authRepositoryProvider;

  private final Provider<SettingsStore> settingsProvider;

  /**
   * The Handler comes from the graph rather than being created here, so the looper it was built on
   * decides where any work posted to it runs.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<UserIdentifier> identifyUserProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  /**
   * Supplies the UserSettingsManager that injectRecentDestinations writes to settingsRepository.
   */
  private final Provider<UserSettingsManager> settingsRepositoryProvider;

  private final Provider<TermsRepository> termsRepositoryProvider;

  public BootCompletedBroadcastReceiverMembersInjector(
      Provider<ForegroundStateProvider> appInitializerProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<AuthSessionStore> authRepositoryProvider,
      Provider<SettingsStore> settingsProvider, Provider<Handler> handlerProvider,
      Provider<UserIdentifier> identifyUserProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<UserSettingsManager> settingsRepositoryProvider,
      Provider<TermsRepository> termsRepositoryProvider) {
    this.appInitializerProvider = appInitializerProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.handlerProvider = handlerProvider;
    this.identifyUserProvider = identifyUserProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.termsRepositoryProvider = termsRepositoryProvider;
  }

  @Override
  public void injectMembers(BootCompletedBroadcastReceiver instance) {
    // The nine assignments run in a row with no checks, so a null from any provider is stored as
    // null.
    injectInitializers(instance, appInitializerProvider.get());
    injectAppUpdate(instance, appUpdateRepositoryProvider.get());
    injectAuth(instance, authRepositoryProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectAnalytics(instance, identifyUserProvider.get());
    injectDeviceService(instance, serviceHelperProvider.get());
    injectRecentDestinations(instance, settingsRepositoryProvider.get());
    injectTerms(instance, termsRepositoryProvider.get());
  }

  /**
   * Receives a value that is already resolved, so no provider lookup happens inside the setters.
   */
  public static void injectInitializers(BootCompletedBroadcastReceiver instance,
      ForegroundStateProvider appInitializer) {
    instance.appInitializer = appInitializer;
  }

  public static void injectAppUpdate(BootCompletedBroadcastReceiver instance,
      AppUpdateRepository appUpdateRepository) {
    instance.appUpdateRepository = appUpdateRepository;
  }

  public static void injectAuth(BootCompletedBroadcastReceiver instance,
      AuthSessionStore authRepository) {
    instance.authRepository = authRepository;
  }

  /**
   * The SettingsStore is stored in a field named settingsProvider, which holds the store itself,
   * not a Dagger provider.
   */
  public static void injectSettings(BootCompletedBroadcastReceiver instance,
      SettingsStore settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectHandler(BootCompletedBroadcastReceiver instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectAnalytics(BootCompletedBroadcastReceiver instance,
      UserIdentifier identifyUser) {
    instance.identifyUser = identifyUser;
  }

  public static void injectDeviceService(BootCompletedBroadcastReceiver instance,
      ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }

  public static void injectRecentDestinations(BootCompletedBroadcastReceiver instance,
      UserSettingsManager settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  /**
   * The setters are independent, so any one can be called alone, for example to replace the
   * TermsRepository in a test.
   */
  public static void injectTerms(BootCompletedBroadcastReceiver instance,
      TermsRepository termsRepository) {
    instance.termsRepository = termsRepository;
  }
}
