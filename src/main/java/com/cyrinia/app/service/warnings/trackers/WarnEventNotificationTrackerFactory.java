/*
 * Builds WarnEventNotificationTracker objects for Dagger from fourteen dependencies, including a
 * NotificationManagerCompat, an RxJava Scheduler, a LocationService and two analytics reporters.
 * The factory stores Provider handles only. get() resolves each provider once, in field order, and
 * newInstance passes the results to the tracker constructor, creating a new tracker on each call.
 * Field names are an unreliable guide: networkStatisticsProvider yields a VoiceAnnouncer and
 * speedCameraStoreProvider a SoundPlayer. Check the generic type and the argument position when
 * changing the wiring.
 */
package com.cyrinia.app.service.warnings.trackers;

import androidx.core.app.NotificationManagerCompat;

import app.feature.SettingsStore;
import app.location.factories.VoiceAnnouncer;
import app.sound.SoundPlayer;
import app.warnings.notify.WarningFormatterContract;
import app.warnings.notify.WarningNotifier;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.settings.IgnoredPinsRepository;
import com.cyrinia.app.service.warnings.WarningSoundSettings;
import com.cyrinia.app.utils.analytics.events.DataUpdateReporter;
import com.cyrinia.app.utils.analytics.events.EventDriveReporter;
import com.cyrinia.app.utils.location.LocationService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WarnEventNotificationTrackerFactory implements Factory<WarnEventNotificationTracker> {
  private final Provider<WarningEventProvider> warningContextProvider;

  /**
   * Yields a WarningNotifier, passed second, ahead of the NotificationManagerCompat.
   */
  private final Provider<WarningNotifier> notificationSettingsProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  /**
   * Yields a WarningFormatterContract, passed fourth.
   */
  private final Provider<WarningFormatterContract> channelStoreProvider;

  private final Provider<LocationService> locationProvider;

  /**
   * Supplies the Scheduler instance, passed sixth, right after the LocationService.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Yields the IgnoredPinsRepository, passed seventh, right after the Scheduler.
   */
  private final Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider;

  /**
   * Yields a VoiceAnnouncer despite the name, passed eighth.
   */
  private final Provider<VoiceAnnouncer> networkStatisticsProvider;

  /**
   * Yields a SoundPlayer, passed ninth.
   */
  private final Provider<SoundPlayer> speedCameraStoreProvider;

  /**
   * Yields the SettingsStore, passed tenth.
   */
  private final Provider<SettingsStore> pinRepositoryProvider;

  /**
   * Yields the WarningSoundSettings, passed eleventh. BluetoothTracker takes the same type.
   */
  private final Provider<WarningSoundSettings> warningEventSourceProvider;

  /**
   * Yields a DataUpdateReporter, passed twelfth. The EventDriveReporter from eventTrackerProvider
   * is a separate type and is passed last.
   */
  private final Provider<DataUpdateReporter> analyticsEventSenderProvider;

  private final Provider<CyriniaDeviceStateProvider> appInitializerProvider;

  private final Provider<EventDriveReporter> eventTrackerProvider;

  /**
   * Only stores the fourteen providers and calls none of them.
   */
  public WarnEventNotificationTrackerFactory(
      Provider<WarningEventProvider> warningContextProvider,
      Provider<WarningNotifier> notificationSettingsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<WarningFormatterContract> channelStoreProvider,
      Provider<LocationService> locationProvider, Provider<Scheduler> schedulerProvider,
      Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider,
      Provider<VoiceAnnouncer> networkStatisticsProvider,
      Provider<SoundPlayer> speedCameraStoreProvider,
      Provider<SettingsStore> pinRepositoryProvider,
      Provider<WarningSoundSettings> warningEventSourceProvider,
      Provider<DataUpdateReporter> analyticsEventSenderProvider,
      Provider<CyriniaDeviceStateProvider> appInitializerProvider,
      Provider<EventDriveReporter> eventTrackerProvider) {
    this.warningContextProvider = warningContextProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.channelStoreProvider = channelStoreProvider;
    this.locationProvider = locationProvider;
    this.schedulerProvider = schedulerProvider;
    this.ignoredPinsRepositoryProvider = ignoredPinsRepositoryProvider;
    this.networkStatisticsProvider = networkStatisticsProvider;
    this.speedCameraStoreProvider = speedCameraStoreProvider;
    this.pinRepositoryProvider = pinRepositoryProvider;
    this.warningEventSourceProvider = warningEventSourceProvider;
    this.analyticsEventSenderProvider = analyticsEventSenderProvider;
    this.appInitializerProvider = appInitializerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static WarnEventNotificationTrackerFactory create(
      Provider<WarningEventProvider> warningContextProvider,
      Provider<WarningNotifier> notificationSettingsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<WarningFormatterContract> channelStoreProvider,
      Provider<LocationService> locationProvider, Provider<Scheduler> schedulerProvider,
      Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider,
      Provider<VoiceAnnouncer> networkStatisticsProvider,
      Provider<SoundPlayer> speedCameraStoreProvider,
      Provider<SettingsStore> pinRepositoryProvider,
      Provider<WarningSoundSettings> warningEventSourceProvider,
      Provider<DataUpdateReporter> analyticsEventSenderProvider,
      Provider<CyriniaDeviceStateProvider> appInitializerProvider,
      Provider<EventDriveReporter> eventTrackerProvider) {
    return new WarnEventNotificationTrackerFactory(warningContextProvider, notificationSettingsProvider, notificationManagerProvider, channelStoreProvider, locationProvider, schedulerProvider, ignoredPinsRepositoryProvider, networkStatisticsProvider, speedCameraStoreProvider, pinRepositoryProvider, warningEventSourceProvider, analyticsEventSenderProvider, appInitializerProvider, eventTrackerProvider);
  }

  /**
   * All fourteen parameter types differ, so a caller cannot swap two arguments without a compile
   * error. The order must follow the tracker constructor.
   */
  public static WarnEventNotificationTracker newInstance(
      WarningEventProvider warningContext, WarningNotifier notificationSettings,
      NotificationManagerCompat notificationManager, WarningFormatterContract channelStore,
      LocationService location, Scheduler scheduler,
      IgnoredPinsRepository ignoredPinsRepository, VoiceAnnouncer networkStatistics,
      SoundPlayer speedCameraStore, SettingsStore pinRepository,
      WarningSoundSettings warningEventSource, DataUpdateReporter analyticsEventSender,
      CyriniaDeviceStateProvider appInitializer, EventDriveReporter eventTracker) {
    return new WarnEventNotificationTracker(warningContext, notificationSettings, notificationManager, channelStore, location, scheduler, ignoredPinsRepository, networkStatistics, speedCameraStore, pinRepository, warningEventSource, analyticsEventSender, appInitializer, eventTracker);
  }

  @Override
  public WarnEventNotificationTracker get() {
    // The providers are called left to right, from the WarningEventProvider to the
    // EventDriveReporter, each time get() is called.
    return newInstance(warningContextProvider.get(), notificationSettingsProvider.get(), notificationManagerProvider.get(), channelStoreProvider.get(), locationProvider.get(), schedulerProvider.get(), ignoredPinsRepositoryProvider.get(), networkStatisticsProvider.get(), speedCameraStoreProvider.get(), pinRepositoryProvider.get(), warningEventSourceProvider.get(), analyticsEventSenderProvider.get(), appInitializerProvider.get(), eventTrackerProvider.get());
  }
}
