/*
 * Builds ReportTracker objects in two stages. First, get() resolves twenty-eight of the
 * twenty-nine providers and passes them to newInstance, which calls the ReportTracker constructor.
 * Then get() resolves the last provider, preferenceManager, and sets it on the new instance
 * through ReportTrackerMembersInjector.injectReporter before returning the instance. The
 * constructor therefore never receives the preference manager. Code that calls newInstance
 * directly gets a tracker without that field set unless it also calls injectReporter.
 */
package com.cyrinia.app.service.warnings.trackers;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.AnalyticsListener;
import app.command.CommandSource;
import app.feature.SettingsStore;
import app.notification.warnings.WarningNotificationFactory;
import app.notifications.ReminderNotifier;
import app.preferences.PreferenceManager;
import app.sound.SoundPlayer;
import app.warnings.preventive.PreventiveWarningsSettings;
import clock.Clock;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.mapbox.helper.MapHelper;
import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.service.warnings.pins.PinRepository;
import com.cyrinia.app.service.warnings.pins.PinTracker;
import com.cyrinia.app.service.warnings.pinsv3.PinHandler;
import com.cyrinia.app.utils.analytics.events.DataSink;
import com.cyrinia.app.utils.analytics.events.EventDriveReporter;
import com.cyrinia.app.utils.analytics.events.RouteDataReporter;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;
import com.cyrinia.app.utils.device.WhitelistRepository;
import com.cyrinia.app.utils.location.LocationService;
import com.cyrinia.app.utils.network.statistics.StatisticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import account.AccountApi;

import localpins.LocalPinsHandler;

@SuppressWarnings("all")
public final class ReportTrackerFactory implements Factory<ReportTracker> {
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<LocationService> locationService;

  private final Provider<Clock> clock;

  /**
   * The PinTracker, PinHandler and LocalPinsHandler fields each resolve through their own
   * provider. This class cannot tell whether other trackers receive the same objects.
   */
  private final Provider<PinTracker> pinTracker;

  private final Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider;

  private final Provider<ReminderNotifier> reminderNotifier;

  /**
   * lightPayloadFactory and soundPayloadFactory share the type
   * LightAndSoundPayload.PayloadFactory. Their meaning rests only on position in the argument
   * lists, so swapping them still compiles.
   */
  private final Provider<LightAndSoundPayload.PayloadFactory> lightPayloadFactory;

  private final Provider<LightAndSoundPayload.PayloadFactory> soundPayloadFactory;

  private final Provider<AnalyticsListener> analyticsListener;

  private final Provider<NotificationManagerCompat> notificationManager;

  private final Provider<WarningNotificationFactory> warningNotificationFactory;

  private final Provider<Context> context;

  private final Provider<AccountApi> accountApi;

  private final Provider<SoundPlayer> soundPlayer;

  private final Provider<StatisticsRepository> statisticsRepository;

  private final Provider<PinRepository> pinRepository;

  private final Provider<StoryRepository> storyRepository;

  private final Provider<PinHandler> pinHandler;

  private final Provider<SettingsStore> settingsStore;

  private final Provider<MapHelper> mapHelper;

  /**
   * confirmationCommand and preventiveWarningCommand are both CommandSource. As with the two
   * payload factories, their order in get(), create and newInstance must stay the same by hand.
   */
  private final Provider<CommandSource> confirmationCommand;

  private final Provider<CommandSource> preventiveWarningCommand;

  private final Provider<DataSink> dataSink;

  private final Provider<EventDriveReporter> eventDriveReporter;

  private final Provider<RouteDataReporter> routeDataReporter;

  private final Provider<LocalPinsHandler> localBoundsSource;

  private final Provider<WhitelistRepository> deviceWhitelistRepository;

  private final Provider<PreventiveWarningsSettings> preventiveWarningsSettings;

  /**
   * This is the only provider not passed to newInstance. get() reads it after construction, for
   * field injection into ReportTracker.
   */
  private final Provider<PreferenceManager> preferenceManager;

  /**
   * Stores all twenty-nine providers, preferenceManager included, and calls none of them. The
   * parameter order matches create.
   */
  public ReportTrackerFactory(Provider<WarningEventProvider> eventProvider,
      Provider<LocationService> locationService, Provider<Clock> clock,
      Provider<PinTracker> pinTracker, Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<ReminderNotifier> reminderNotifier,
      Provider<LightAndSoundPayload.PayloadFactory> lightPayloadFactory,
      Provider<LightAndSoundPayload.PayloadFactory> soundPayloadFactory,
      Provider<AnalyticsListener> analyticsListener,
      Provider<NotificationManagerCompat> notificationManager,
      Provider<WarningNotificationFactory> warningNotificationFactory, Provider<Context> context,
      Provider<AccountApi> accountApi, Provider<SoundPlayer> soundPlayer,
      Provider<StatisticsRepository> statisticsRepository, Provider<PinRepository> pinRepository,
      Provider<StoryRepository> storyRepository, Provider<PinHandler> pinHandler,
      Provider<SettingsStore> settingsStore, Provider<MapHelper> mapHelper,
      Provider<CommandSource> confirmationCommand,
      Provider<CommandSource> preventiveWarningCommand, Provider<DataSink> dataSink,
      Provider<EventDriveReporter> eventDriveReporter,
      Provider<RouteDataReporter> routeDataReporter, Provider<LocalPinsHandler> localBoundsSource,
      Provider<WhitelistRepository> deviceWhitelistRepository,
      Provider<PreventiveWarningsSettings> preventiveWarningsSettings,
      Provider<PreferenceManager> preferenceManager) {
    this.eventProvider = eventProvider;
    this.locationService = locationService;
    this.clock = clock;
    this.pinTracker = pinTracker;
    this.cyriniaDeviceStateProvider = cyriniaDeviceStateProvider;
    this.reminderNotifier = reminderNotifier;
    this.lightPayloadFactory = lightPayloadFactory;
    this.soundPayloadFactory = soundPayloadFactory;
    this.analyticsListener = analyticsListener;
    this.notificationManager = notificationManager;
    this.warningNotificationFactory = warningNotificationFactory;
    this.context = context;
    this.accountApi = accountApi;
    this.soundPlayer = soundPlayer;
    this.statisticsRepository = statisticsRepository;
    this.pinRepository = pinRepository;
    this.storyRepository = storyRepository;
    this.pinHandler = pinHandler;
    this.settingsStore = settingsStore;
    this.mapHelper = mapHelper;
    this.confirmationCommand = confirmationCommand;
    this.preventiveWarningCommand = preventiveWarningCommand;
    this.dataSink = dataSink;
    this.eventDriveReporter = eventDriveReporter;
    this.routeDataReporter = routeDataReporter;
    this.localBoundsSource = localBoundsSource;
    this.deviceWhitelistRepository = deviceWhitelistRepository;
    this.preventiveWarningsSettings = preventiveWarningsSettings;
    this.preferenceManager = preferenceManager;
  }

  @Override
  public ReportTracker get() {
    // The providers are asked left to right as Java evaluates arguments. If one throws, the later
    // providers and the preference manager are never asked and no tracker is returned.
    ReportTracker instance = newInstance(eventProvider.get(), locationService.get(), clock.get(), pinTracker.get(), cyriniaDeviceStateProvider.get(), reminderNotifier.get(), lightPayloadFactory.get(), soundPayloadFactory.get(), analyticsListener.get(), notificationManager.get(), warningNotificationFactory.get(), context.get(), accountApi.get(), soundPlayer.get(), statisticsRepository.get(), pinRepository.get(), storyRepository.get(), pinHandler.get(), settingsStore.get(), mapHelper.get(), confirmationCommand.get(), preventiveWarningCommand.get(), dataSink.get(), eventDriveReporter.get(), routeDataReporter.get(), localBoundsSource.get(), deviceWhitelistRepository.get(), preventiveWarningsSettings.get());
    // This runs after the constructor has returned, so code in the ReportTracker constructor
    // cannot rely on the preference manager field. The preferenceManager provider is the last one
    // resolved.
    ReportTrackerMembersInjector.injectReporter(instance, preferenceManager.get());
    return instance;
  }

  /**
   * Takes the same twenty-nine providers in the constructor's order and resolves none of them.
   */
  public static ReportTrackerFactory create(Provider<WarningEventProvider> eventProvider,
      Provider<LocationService> locationService, Provider<Clock> clock,
      Provider<PinTracker> pinTracker, Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<ReminderNotifier> reminderNotifier,
      Provider<LightAndSoundPayload.PayloadFactory> lightPayloadFactory,
      Provider<LightAndSoundPayload.PayloadFactory> soundPayloadFactory,
      Provider<AnalyticsListener> analyticsListener,
      Provider<NotificationManagerCompat> notificationManager,
      Provider<WarningNotificationFactory> warningNotificationFactory, Provider<Context> context,
      Provider<AccountApi> accountApi, Provider<SoundPlayer> soundPlayer,
      Provider<StatisticsRepository> statisticsRepository, Provider<PinRepository> pinRepository,
      Provider<StoryRepository> storyRepository, Provider<PinHandler> pinHandler,
      Provider<SettingsStore> settingsStore, Provider<MapHelper> mapHelper,
      Provider<CommandSource> confirmationCommand,
      Provider<CommandSource> preventiveWarningCommand, Provider<DataSink> dataSink,
      Provider<EventDriveReporter> eventDriveReporter,
      Provider<RouteDataReporter> routeDataReporter, Provider<LocalPinsHandler> localBoundsSource,
      Provider<WhitelistRepository> deviceWhitelistRepository,
      Provider<PreventiveWarningsSettings> preventiveWarningsSettings,
      Provider<PreferenceManager> preferenceManager) {
    return new ReportTrackerFactory(eventProvider, locationService, clock, pinTracker, cyriniaDeviceStateProvider, reminderNotifier, lightPayloadFactory, soundPayloadFactory, analyticsListener, notificationManager, warningNotificationFactory, context, accountApi, soundPlayer, statisticsRepository, pinRepository, storyRepository, pinHandler, settingsStore, mapHelper, confirmationCommand, preventiveWarningCommand, dataSink, eventDriveReporter, routeDataReporter, localBoundsSource, deviceWhitelistRepository, preventiveWarningsSettings, preferenceManager);
  }

  /**
   * Takes twenty-eight ready objects, all of them except the preference manager. A caller that
   * uses this method outside get() must follow it with ReportTrackerMembersInjector.injectReporter
   * to fill that field.
   */
  public static ReportTracker newInstance(WarningEventProvider eventProvider,
      LocationService locationService, Clock clock, PinTracker pinTracker,
      CyriniaDeviceStateProvider cyriniaDeviceStateProvider, ReminderNotifier reminderNotifier,
      LightAndSoundPayload.PayloadFactory lightPayloadFactory,
      LightAndSoundPayload.PayloadFactory soundPayloadFactory, AnalyticsListener analyticsListener,
      NotificationManagerCompat notificationManager,
      WarningNotificationFactory warningNotificationFactory, Context context, AccountApi accountApi,
      SoundPlayer soundPlayer, StatisticsRepository statisticsRepository,
      PinRepository pinRepository, StoryRepository storyRepository, PinHandler pinHandler,
      SettingsStore settingsStore, MapHelper mapHelper, CommandSource confirmationCommand,
      CommandSource preventiveWarningCommand, DataSink dataSink,
      EventDriveReporter eventDriveReporter, RouteDataReporter routeDataReporter,
      LocalPinsHandler localBoundsSource, WhitelistRepository deviceWhitelistRepository,
      PreventiveWarningsSettings preventiveWarningsSettings) {
    return new ReportTracker(eventProvider, locationService, clock, pinTracker, cyriniaDeviceStateProvider, reminderNotifier, lightPayloadFactory, soundPayloadFactory, analyticsListener, notificationManager, warningNotificationFactory, context, accountApi, soundPlayer, statisticsRepository, pinRepository, storyRepository, pinHandler, settingsStore, mapHelper, confirmationCommand, preventiveWarningCommand, dataSink, eventDriveReporter, routeDataReporter, localBoundsSource, deviceWhitelistRepository, preventiveWarningsSettings);
  }
}
