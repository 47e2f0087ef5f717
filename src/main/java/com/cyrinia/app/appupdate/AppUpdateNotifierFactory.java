/*
 * Builds AppUpdateResponseHandlerImpl objects from nine providers. get() resolves eight of them in
 * constructor order and hands the values to newInstance, which calls the constructor. It then
 * resolves the ServiceHelper and stores it through
 * AppUpdateNotifierMembersInjector.injectWarningService, so that field is set only after
 * construction. create is a static shortcut for the constructor, and newInstance alone yields an
 * instance without the ServiceHelper write.
 */
package com.cyrinia.app.appupdate;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.cyrinia.app.app.initializers.ForegroundStateProvider;
import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import javax.inject.Provider;

import app.notification3.NotificationFactory;

import registration.UserInfoWriter;

public final class AppUpdateNotifierFactory implements dagger.internal.Factory<AppUpdateResponseHandlerImpl> {
  private final Provider<Context> contextProvider;

  /**
   * This class holds two AppUpdateRepository providers, this one and appUpdateRepositoryProvider,
   * which feed the second and fifth constructor arguments. Because the two share a type, swapping
   * them still compiles, so the order in get(), newInstance and the constructor call must stay
   * aligned by hand.
   */
  private final Provider<AppUpdateRepository> repositoryProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<NotificationFactory> notificationFactoryProvider;

  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<UserInfoWriter> userInfoWriterProvider;

  private final Provider<ForegroundStateProvider> appFocusProvider;

  /**
   * Not passed to the constructor; it is used only for the field write that follows construction.
   */
  private final Provider<ServiceHelper> serviceHelperProvider;

  public AppUpdateNotifierFactory(Provider<Context> contextProvider,
      Provider<AppUpdateRepository> repositoryProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<WarningEventProvider> eventProvider, Provider<UserInfoWriter> userInfoWriterProvider,
      Provider<ForegroundStateProvider> appFocusProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
    this.eventProvider = eventProvider;
    this.userInfoWriterProvider = userInfoWriterProvider;
    this.appFocusProvider = appFocusProvider;
    this.serviceHelperProvider = serviceHelperProvider;
  }

  @Override
  public AppUpdateResponseHandlerImpl get() {
    // Resolves providers left to right. If one throws, the rest are not resolved and no instance
    // is created.
    AppUpdateResponseHandlerImpl instance = newInstance(contextProvider.get(), repositoryProvider.get(), notificationManagerProvider.get(), notificationFactoryProvider.get(), appUpdateRepositoryProvider.get(), eventProvider.get(), userInfoWriterProvider.get(), appFocusProvider.get());
    // Runs after the constructor, so the handler's constructor cannot rely on serviceHelper being
    // set.
    AppUpdateNotifierMembersInjector.injectWarningService(instance, serviceHelperProvider.get());
    return instance;
  }

  public static AppUpdateNotifierFactory create(Provider<Context> contextProvider,
      Provider<AppUpdateRepository> repositoryProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<WarningEventProvider> eventProvider, Provider<UserInfoWriter> userInfoWriterProvider,
      Provider<ForegroundStateProvider> appFocusProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    return new AppUpdateNotifierFactory(contextProvider, repositoryProvider, notificationManagerProvider, notificationFactoryProvider, appUpdateRepositoryProvider, eventProvider, userInfoWriterProvider, appFocusProvider, serviceHelperProvider);
  }

  /**
   * Takes no ServiceHelper, so a caller that uses this directly has to set serviceHelper
   * separately if the handler depends on it.
   */
  public static AppUpdateResponseHandlerImpl newInstance(Context context,
      AppUpdateRepository repository, NotificationManagerCompat notificationManager,
      NotificationFactory notificationFactory, AppUpdateRepository appUpdateRepository,
      WarningEventProvider eventProvider, UserInfoWriter userInfoWriter,
      ForegroundStateProvider appFocusProvider) {
    return new AppUpdateResponseHandlerImpl(context, repository, notificationManager, notificationFactory, appUpdateRepository, eventProvider, userInfoWriter, appFocusProvider);
  }
}
