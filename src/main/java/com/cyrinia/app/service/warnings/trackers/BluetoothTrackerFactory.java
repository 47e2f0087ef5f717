/*
 * Builds BluetoothTracker objects for Dagger from twenty-seven dependencies, the largest set among
 * these factories. They range from an Android Context and Handler to repositories, settings
 * stores, analytics reporters and a LocationService. The factory holds only Provider handles.
 * get() takes one value from each provider in field order and passes them to newInstance, which
 * constructs a new tracker on every call. The constructor, create, newInstance and get all list
 * the dependencies in the same order. Many field names describe something other than the type they
 * carry, so check any change against the generic types and argument positions, not the names.
 */
package com.cyrinia.app.service.warnings.trackers;

import android.content.Context;
import android.os.Handler;

import app.analytics.AnalyticsListener;
import app.device3.DeviceApi;
import app.feature.SettingsStore;
import app.preferences.PreferenceManager;

import com.cyrinia.app.main.settings.AdvanceSettingsRepository;
import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.service.warnings.VersionStore;
import com.cyrinia.app.service.warnings.WarningSoundSettings;
import com.cyrinia.app.utils.bluetooth.cyrinia.DeviceBlacklistCache;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionFactory;
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier;
import com.cyrinia.app.utils.device.ParkedDeviceRepository;
import com.cyrinia.app.utils.device.WhitelistRepository;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;
import com.cyrinia.app.utils.messaging.NotificationTokenController;
import com.cyrinia.app.appupdate.AppUpdateRepository;
import com.cyrinia.app.utils.threading.WorkManagerHelper;
import com.cyrinia.app.utils.network.statistics.StatisticsRepository;
import com.cyrinia.app.utils.analytics.events.EventDriveReporter;
import com.cyrinia.app.utils.location.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

import firmware.FirmwareUpdater;

import battery.BatteryRepository;

import userinfo.UserInfoRepository;

public final class BluetoothTrackerFactory implements Factory<BluetoothTracker> {
  /**
   * Yields the Android Context, the first constructor argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Yields the Android Handler, passed second. The Looper it posts to is fixed by whatever Handler
   * the graph binds, not by this factory.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<WarningEventProvider> warningContextProvider;

  /**
   * The type, not the field name, tells what each field supplies. This one gives the
   * CyriniaConnectionFactory. deviceInfoProvider gives the VersionStore, bluetoothCallbacksProvider
   * the FirmwareUpdater and bluetoothScannerProvider the DeviceBlacklistCache.
   */
  private final Provider<CyriniaConnectionFactory> bluetoothConnectorProvider;

  private final Provider<VersionStore> deviceInfoProvider;

  private final Provider<FirmwareUpdater> bluetoothCallbacksProvider;

  private final Provider<DeviceBlacklistCache> bluetoothScannerProvider;

  /**
   * Yields a PreferenceManager, passed eighth, just after the DeviceBlacklistCache.
   */
  private final Provider<PreferenceManager> trackerDependencyProvider;

  /**
   * Yields a BatteryRepository despite the name, passed ninth.
   */
  private final Provider<BatteryRepository> vehicleSettingsProvider;

  /**
   * Yields the AdvanceSettingsRepository, passed tenth.
   */
  private final Provider<AdvanceSettingsRepository> advanceSettingsProvider;

  /**
   * Yields the WarningSoundSettings, passed eleventh, just before the AnalyticsListener.
   */
  private final Provider<WarningSoundSettings> warningEventSourceProvider;

  /**
   * Yields the AnalyticsListener, passed twelfth, between the sound settings and the
   * UserSettingsManager.
   */
  private final Provider<AnalyticsListener> analyticsSessionProvider;

  /**
   * Yields a UserSettingsManager, passed thirteenth. The field below, networkSettingsProvider,
   * yields a UserInfoRepository, passed fourteenth.
   */
  private final Provider<UserSettingsManager> networkPreferencesProvider;

  private final Provider<UserInfoRepository> networkSettingsProvider;

  private final Provider<AuthSessionStore> authTokenStoreProvider;

  /**
   * Yields a NotificationTokenController, passed sixteenth.
   */
  private final Provider<NotificationTokenController> messageBusProvider;

  /**
   * Yields an AppUpdateRepository, passed seventeenth.
   */
  private final Provider<AppUpdateRepository> updateCheckerProvider;

  /**
   * Yields a WhitelistRepository, passed eighteenth. The LocationService comes from
   * locationSourceProvider instead and is passed last.
   */
  private final Provider<WhitelistRepository> locationProvider;

  /**
   * Yields a DeviceApi, passed nineteenth.
   */
  private final Provider<DeviceApi> roadHazardStoreProvider;

  /**
   * Yields a ParkedDeviceRepository, passed twentieth, ahead of the SettingsStore.
   */
  private final Provider<ParkedDeviceRepository> deviceSettingsProvider;

  /**
   * Yields the SettingsStore, passed twenty-first. The same type also reaches PinWarningEvaluator
   * and WarnEventNotificationTracker through their factories.
   */
  private final Provider<SettingsStore> pinRepositoryProvider;

  /**
   * Yields a SoundLevelModifier, passed twenty-second.
   */
  private final Provider<SoundLevelModifier> bluetoothStateProvider;

  /**
   * Yields a WorkManagerHelper, passed twenty-third. None of this tracker's dependencies is an
   * RxJava Scheduler.
   */
  private final Provider<WorkManagerHelper> threadSchedulerProvider;

  /**
   * Yields a StatisticsRepository, passed twenty-fourth. NearbyPinTracker takes the same type.
   */
  private final Provider<StatisticsRepository> networkStatisticsProvider;

  /**
   * Yields the EventDriveReporter, passed twenty-fifth, before the StoryRepository and the
   * LocationService.
   */
  private final Provider<EventDriveReporter> eventTrackerProvider;

  private final Provider<StoryRepository> storyRepositoryProvider;

  /**
   * Yields the LocationService, the last of the twenty-seven arguments.
   */
  private final Provider<LocationService> locationSourceProvider;

  /**
   * Only stores the providers and calls none of them, so constructing the factory resolves
   * nothing.
   */
  public BluetoothTrackerFactory(Provider<Context> contextProvider,
      Provider<Handler> handlerProvider, Provider<WarningEventProvider> warningContextProvider,
      Provider<CyriniaConnectionFactory> bluetoothConnectorProvider,
      Provider<VersionStore> deviceInfoProvider,
      Provider<FirmwareUpdater> bluetoothCallbacksProvider,
      Provider<DeviceBlacklistCache> bluetoothScannerProvider,
      Provider<PreferenceManager> trackerDependencyProvider,
      Provider<BatteryRepository> vehicleSettingsProvider,
      Provider<AdvanceSettingsRepository> advanceSettingsProvider,
      Provider<WarningSoundSettings> warningEventSourceProvider,
      Provider<AnalyticsListener> analyticsSessionProvider,
      Provider<UserSettingsManager> networkPreferencesProvider,
      Provider<UserInfoRepository> networkSettingsProvider,
      Provider<AuthSessionStore> authTokenStoreProvider,
      Provider<NotificationTokenController> messageBusProvider,
      Provider<AppUpdateRepository> updateCheckerProvider,
      Provider<WhitelistRepository> locationProvider,
      Provider<DeviceApi> roadHazardStoreProvider,
      Provider<ParkedDeviceRepository> deviceSettingsProvider,
      Provider<SettingsStore> pinRepositoryProvider,
      Provider<SoundLevelModifier> bluetoothStateProvider,
      Provider<WorkManagerHelper> threadSchedulerProvider,
      Provider<StatisticsRepository> networkStatisticsProvider,
      Provider<EventDriveReporter> eventTrackerProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<LocationService> locationSourceProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.warningContextProvider = warningContextProvider;
    this.bluetoothConnectorProvider = bluetoothConnectorProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.bluetoothCallbacksProvider = bluetoothCallbacksProvider;
    this.bluetoothScannerProvider = bluetoothScannerProvider;
    this.trackerDependencyProvider = trackerDependencyProvider;
    this.vehicleSettingsProvider = vehicleSettingsProvider;
    this.advanceSettingsProvider = advanceSettingsProvider;
    this.warningEventSourceProvider = warningEventSourceProvider;
    this.analyticsSessionProvider = analyticsSessionProvider;
    this.networkPreferencesProvider = networkPreferencesProvider;
    this.networkSettingsProvider = networkSettingsProvider;
    this.authTokenStoreProvider = authTokenStoreProvider;
    this.messageBusProvider = messageBusProvider;
    this.updateCheckerProvider = updateCheckerProvider;
    this.locationProvider = locationProvider;
    this.roadHazardStoreProvider = roadHazardStoreProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
    this.pinRepositoryProvider = pinRepositoryProvider;
    this.bluetoothStateProvider = bluetoothStateProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.networkStatisticsProvider = networkStatisticsProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.locationSourceProvider = locationSourceProvider;
  }

  /**
   * Static equivalent of the constructor. Each parameter's generic type rejects a provider placed
   * in the wrong slot at compile time.
   */
  public static BluetoothTrackerFactory create(Provider<Context> contextProvider,
      Provider<Handler> handlerProvider, Provider<WarningEventProvider> warningContextProvider,
      Provider<CyriniaConnectionFactory> bluetoothConnectorProvider,
      Provider<VersionStore> deviceInfoProvider,
      Provider<FirmwareUpdater> bluetoothCallbacksProvider,
      Provider<DeviceBlacklistCache> bluetoothScannerProvider,
      Provider<PreferenceManager> trackerDependencyProvider,
      Provider<BatteryRepository> vehicleSettingsProvider,
      Provider<AdvanceSettingsRepository> advanceSettingsProvider,
      Provider<WarningSoundSettings> warningEventSourceProvider,
      Provider<AnalyticsListener> analyticsSessionProvider,
      Provider<UserSettingsManager> networkPreferencesProvider,
      Provider<UserInfoRepository> networkSettingsProvider,
      Provider<AuthSessionStore> authTokenStoreProvider,
      Provider<NotificationTokenController> messageBusProvider,
      Provider<AppUpdateRepository> updateCheckerProvider,
      Provider<WhitelistRepository> locationProvider,
      Provider<DeviceApi> roadHazardStoreProvider,
      Provider<ParkedDeviceRepository> deviceSettingsProvider,
      Provider<SettingsStore> pinRepositoryProvider,
      Provider<SoundLevelModifier> bluetoothStateProvider,
      Provider<WorkManagerHelper> threadSchedulerProvider,
      Provider<StatisticsRepository> networkStatisticsProvider,
      Provider<EventDriveReporter> eventTrackerProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<LocationService> locationSourceProvider) {
    return new BluetoothTrackerFactory(contextProvider, handlerProvider, warningContextProvider, bluetoothConnectorProvider, deviceInfoProvider, bluetoothCallbacksProvider, bluetoothScannerProvider, trackerDependencyProvider, vehicleSettingsProvider, advanceSettingsProvider, warningEventSourceProvider, analyticsSessionProvider, networkPreferencesProvider, networkSettingsProvider, authTokenStoreProvider, messageBusProvider, updateCheckerProvider, locationProvider, roadHazardStoreProvider, deviceSettingsProvider, pinRepositoryProvider, bluetoothStateProvider, threadSchedulerProvider, networkStatisticsProvider, eventTrackerProvider, storyRepositoryProvider, locationSourceProvider);
  }

  /**
   * Builds a tracker from objects already resolved. All twenty-seven parameter types here differ,
   * so a caller cannot swap two arguments without a compile error.
   */
  public static BluetoothTracker newInstance(Context context, Handler handler,
      WarningEventProvider warningContext, CyriniaConnectionFactory bluetoothConnector,
      VersionStore deviceInfo, FirmwareUpdater bluetoothCallbacks,
      DeviceBlacklistCache bluetoothScanner, PreferenceManager trackerDependency,
      BatteryRepository vehicleSettings, AdvanceSettingsRepository advanceSettings,
      WarningSoundSettings warningEventSource, AnalyticsListener analyticsSession,
      UserSettingsManager networkPreferences, UserInfoRepository networkSettings,
      AuthSessionStore authTokenStore, NotificationTokenController messageBus,
      AppUpdateRepository updateChecker, WhitelistRepository location, DeviceApi roadHazardStore,
      ParkedDeviceRepository deviceSettings, SettingsStore pinRepository,
      SoundLevelModifier bluetoothState, WorkManagerHelper threadScheduler,
      StatisticsRepository networkStatistics, EventDriveReporter eventTracker,
      StoryRepository storyRepository, LocationService locationSource) {
    return new BluetoothTracker(context, handler, warningContext, bluetoothConnector, deviceInfo, bluetoothCallbacks, bluetoothScanner, trackerDependency, vehicleSettings, advanceSettings, warningEventSource, analyticsSession, networkPreferences, networkSettings, authTokenStore, messageBus, updateChecker, location, roadHazardStore, deviceSettings, pinRepository, bluetoothState, threadScheduler, networkStatistics, eventTracker, storyRepository, locationSource);
  }

  @Override
  public BluetoothTracker get() {
    // Every call invokes all twenty-seven providers, left to right, and builds a new
    // BluetoothTracker from the results.
    return newInstance(contextProvider.get(), handlerProvider.get(), warningContextProvider.get(), bluetoothConnectorProvider.get(), deviceInfoProvider.get(), bluetoothCallbacksProvider.get(), bluetoothScannerProvider.get(), trackerDependencyProvider.get(), vehicleSettingsProvider.get(), advanceSettingsProvider.get(), warningEventSourceProvider.get(), analyticsSessionProvider.get(), networkPreferencesProvider.get(), networkSettingsProvider.get(), authTokenStoreProvider.get(), messageBusProvider.get(), updateCheckerProvider.get(), locationProvider.get(), roadHazardStoreProvider.get(), deviceSettingsProvider.get(), pinRepositoryProvider.get(), bluetoothStateProvider.get(), threadSchedulerProvider.get(), networkStatisticsProvider.get(), eventTrackerProvider.get(), storyRepositoryProvider.get(), locationSourceProvider.get());
  }
}
