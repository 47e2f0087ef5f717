/*
 * Builds MarkerSynchronizer instances for Dagger. The constructor or the static create method
 * stores twelve providers. Each get() call resolves all twelve and hands the resulting objects to
 * provideInstance, which constructs a new MarkerSynchronizer. provideInstance can also be called
 * directly with ready-made dependencies, bypassing the providers. The stored providers are the
 * only state kept between calls.
 */
package com.cyrinia.app.service.warnings.combined;

import app.analytics.AnalyticsListener;
import battery.BatteryRepository;
import app.preferences.PreferenceManager;
import app.settings2.SudoSettings;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.app.initializers.ForegroundStateProvider;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraPreferences;
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepository;
import com.cyrinia.app.service.warnings.pins.PinRepository;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkerSynchronizerFactory implements Factory<MarkerSynchronizer> {
  /**
   * Field names here do not follow the declared types; for example, databaseHelper supplies an
   * AnalyticsListener. Go by each field's type when tracing which dependency reaches
   * MarkerSynchronizer.
   */
  private final Provider<CombinedPinApi> markerStore;

  private final Provider<PinRepository> pinRepository;

  private final Provider<SpeedCameraRepository> cameraSource;

  private final Provider<SpeedCameraPreferences> cameraHandler;

  private final Provider<PreferenceManager> settingsProvider;

  private final Provider<CyriniaDeviceStateProvider> appInitializer;

  private final Provider<WarningEventProvider> trackerRepository;

  private final Provider<AnalyticsListener> databaseHelper;

  private final Provider<SudoSettings> statisticsSource;

  private final Provider<UserSettingsManager> networkSettings;

  private final Provider<ForegroundStateProvider> initializer;

  private final Provider<BatteryRepository> locationProvider;

  /**
   * Stores the providers without checking them, so a null provider only surfaces as a
   * NullPointerException at the first get() that resolves it.
   */
  public MarkerSynchronizerFactory(Provider<CombinedPinApi> markerStore,
      Provider<PinRepository> pinRepository, Provider<SpeedCameraRepository> cameraSource,
      Provider<SpeedCameraPreferences> cameraHandler, Provider<PreferenceManager> settingsProvider,
      Provider<CyriniaDeviceStateProvider> appInitializer,
      Provider<WarningEventProvider> trackerRepository, Provider<AnalyticsListener> databaseHelper,
      Provider<SudoSettings> statisticsSource, Provider<UserSettingsManager> networkSettings,
      Provider<ForegroundStateProvider> initializer, Provider<BatteryRepository> locationProvider) {
    this.markerStore = markerStore;
    this.pinRepository = pinRepository;
    this.cameraSource = cameraSource;
    this.cameraHandler = cameraHandler;
    this.settingsProvider = settingsProvider;
    this.appInitializer = appInitializer;
    this.trackerRepository = trackerRepository;
    this.databaseHelper = databaseHelper;
    this.statisticsSource = statisticsSource;
    this.networkSettings = networkSettings;
    this.initializer = initializer;
    this.locationProvider = locationProvider;
  }

  @Override
  public MarkerSynchronizer get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order. If
    // one throws, the later ones are never resolved and no MarkerSynchronizer is built. Every call
    // yields a fresh MarkerSynchronizer, since provideInstance always uses new.
    return provideInstance(markerStore.get(), pinRepository.get(), cameraSource.get(), cameraHandler.get(), settingsProvider.get(), appInitializer.get(), trackerRepository.get(), databaseHelper.get(), statisticsSource.get(), networkSettings.get(), initializer.get(), locationProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same twelve providers in the same order and
   * returning a new factory on each call.
   */
  public static MarkerSynchronizerFactory create(Provider<CombinedPinApi> markerStore,
      Provider<PinRepository> pinRepository, Provider<SpeedCameraRepository> cameraSource,
      Provider<SpeedCameraPreferences> cameraHandler, Provider<PreferenceManager> settingsProvider,
      Provider<CyriniaDeviceStateProvider> appInitializer,
      Provider<WarningEventProvider> trackerRepository, Provider<AnalyticsListener> databaseHelper,
      Provider<SudoSettings> statisticsSource, Provider<UserSettingsManager> networkSettings,
      Provider<ForegroundStateProvider> initializer, Provider<BatteryRepository> locationProvider) {
    return new MarkerSynchronizerFactory(markerStore, pinRepository, cameraSource, cameraHandler, settingsProvider, appInitializer, trackerRepository, databaseHelper, statisticsSource, networkSettings, initializer, locationProvider);
  }

  /**
   * Takes already-resolved dependencies, so it can build a MarkerSynchronizer without any
   * Provider. The parameter order here matches both the call in get() and the MarkerSynchronizer
   * constructor call below.
   */
  public static MarkerSynchronizer provideInstance(CombinedPinApi markerStore,
      PinRepository pinRepository, SpeedCameraRepository cameraSource,
      SpeedCameraPreferences cameraHandler, PreferenceManager settingsProvider,
      CyriniaDeviceStateProvider appInitializer, WarningEventProvider trackerRepository,
      AnalyticsListener databaseHelper, SudoSettings statisticsSource,
      UserSettingsManager networkSettings, ForegroundStateProvider initializer,
      BatteryRepository locationProvider) {
    return new MarkerSynchronizer(markerStore, pinRepository, cameraSource, cameraHandler, settingsProvider, appInitializer, trackerRepository, databaseHelper, statisticsSource, networkSettings, initializer, locationProvider);
  }
}
