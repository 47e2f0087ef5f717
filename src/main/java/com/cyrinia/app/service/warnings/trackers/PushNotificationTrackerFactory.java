/*
 * Builds PushNotificationTracker objects from eight providers: a push notification factory, a
 * PushNotificationTarget, a Scheduler, the notification manager, warning events, a Context, a Gson
 * instance and the user settings manager. The constructor and create only store the providers.
 * get() resolves each one on every call, in field order, and newInstance passes the results to a
 * new tracker.
 */
package com.cyrinia.app.service.warnings.trackers;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.cyrinia.app.service.notification.push.PushNotificationFactory;
import com.cyrinia.app.service.notification.push.PushNotificationTarget;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PushNotificationTrackerFactory implements Factory<PushNotificationTracker> {
  private final Provider<PushNotificationFactory> notificationFactory;

  /**
   * This field is typed PushNotificationTarget and fills the tracker's second constructor slot,
   * after the PushNotificationFactory.
   */
  private final Provider<PushNotificationTarget> customerIoNotificationFactory;

  private final Provider<Scheduler> scheduler;

  private final Provider<NotificationManagerCompat> notificationManager;

  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<Context> context;

  /**
   * Gson comes through a provider like every other dependency, so its configuration is decided by
   * its binding, not here.
   */
  private final Provider<Gson> gson;

  private final Provider<UserSettingsManager> settingsRepository;

  public PushNotificationTrackerFactory(Provider<PushNotificationFactory> notificationFactory,
      Provider<PushNotificationTarget> customerIoNotificationFactory,
      Provider<Scheduler> scheduler, Provider<NotificationManagerCompat> notificationManager,
      Provider<WarningEventProvider> eventProvider, Provider<Context> context, Provider<Gson> gson,
      Provider<UserSettingsManager> settingsRepository) {
    this.notificationFactory = notificationFactory;
    this.customerIoNotificationFactory = customerIoNotificationFactory;
    this.scheduler = scheduler;
    this.notificationManager = notificationManager;
    this.eventProvider = eventProvider;
    this.context = context;
    this.gson = gson;
    this.settingsRepository = settingsRepository;
  }

  @Override
  public PushNotificationTracker get() {
    // Every call makes a new tracker. If any provider throws, the providers after it in the
    // argument list are not asked.
    return newInstance(notificationFactory.get(), customerIoNotificationFactory.get(), scheduler.get(), notificationManager.get(), eventProvider.get(), context.get(), gson.get(), settingsRepository.get());
  }

  /**
   * Stores the providers only. Nothing is resolved until get().
   */
  public static PushNotificationTrackerFactory create(
      Provider<PushNotificationFactory> notificationFactory,
      Provider<PushNotificationTarget> customerIoNotificationFactory,
      Provider<Scheduler> scheduler, Provider<NotificationManagerCompat> notificationManager,
      Provider<WarningEventProvider> eventProvider, Provider<Context> context, Provider<Gson> gson,
      Provider<UserSettingsManager> settingsRepository) {
    return new PushNotificationTrackerFactory(notificationFactory, customerIoNotificationFactory, scheduler, notificationManager, eventProvider, context, gson, settingsRepository);
  }

  /**
   * All eight parameter types are distinct, so an argument passed in the wrong position fails to
   * compile.
   */
  public static PushNotificationTracker newInstance(PushNotificationFactory notificationFactory,
      PushNotificationTarget customerIoNotificationFactory, Scheduler scheduler,
      NotificationManagerCompat notificationManager, WarningEventProvider eventProvider,
      Context context, Gson gson, UserSettingsManager settingsRepository) {
    return new PushNotificationTracker(notificationFactory, customerIoNotificationFactory, scheduler, notificationManager, eventProvider, context, gson, settingsRepository);
  }
}
