/*
 * Assembles LocationManagerImpl for Dagger from ten dependencies: a FusedLocationProviderClient,
 * an RxJava Scheduler, warning events, preferences, foreground state, navigation settings, a
 * LocationCollector, an EventDriveReporter, preventive warning settings and a
 * CyriniaDeviceStateProvider. Each is held as a Provider field. get() resolves all ten and
 * forwards them to newInstance, which passes them positionally to the LocationManagerImpl
 * constructor. The same ten-slot order is repeated in the fields, both constructors, get(),
 * create() and newInstance(). Adding or removing a dependency means changing every one of those
 * lists together.
 */
package com.cyrinia.app.utils.location;

import com.cyrinia.app.app.initializers.ForegroundStateProvider;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.settings.NavigationSettingsRepository;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.analytics.events.EventDriveReporter;

import dagger.internal.Factory;

import app.preferences.PreferenceManager;
import app.tracking.LocationCollector;
import app.warnings.preventive.PreventiveWarningsSettings;

import io.reactivex.Scheduler;
import com.google.android.gms.location.FusedLocationProviderClient;

import javax.inject.Provider;

public final class LocationManagerFactory implements Factory<LocationManagerImpl> {
  /**
   * Source of the fused location client that becomes the first constructor argument; it is
   * resolved only when get() runs.
   */
  private final Provider<FusedLocationProviderClient> locationClientProvider;

  /**
   * Supplies the RxJava Scheduler handed to LocationManagerImpl; which scheduler arrives depends
   * entirely on the binding behind this provider.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Yields a WarningEventProvider. Inside newInstance the parameter of the same name refers to the
   * resolved instance, not to this field.
   */
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<ForegroundStateProvider> foregroundStateProvider;

  private final Provider<NavigationSettingsRepository>
      navigationSettingsRepositoryProvider;

  private final Provider<LocationCollector> locationCollectorProvider;

  private final Provider<EventDriveReporter> eventDriveReporterProvider;

  private final Provider<PreventiveWarningsSettings>
      preventiveWarningsSettingsProvider;

  /**
   * Supplies the CyriniaDeviceStateProvider that fills the last constructor slot.
   */
  private final Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProviderProvider;

  /**
   * Only stores the ten providers and calls none of them, so building the factory does not
   * construct any dependency.
   */
  public LocationManagerFactory(
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ForegroundStateProvider> foregroundStateProvider,
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider,
      Provider<LocationCollector> locationCollectorProvider,
      Provider<EventDriveReporter> eventDriveReporterProvider,
      Provider<PreventiveWarningsSettings> preventiveWarningsSettingsProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProviderProvider) {
    this.locationClientProvider = locationClientProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventProvider = eventProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.foregroundStateProvider = foregroundStateProvider;
    this.navigationSettingsRepositoryProvider = navigationSettingsRepositoryProvider;
    this.locationCollectorProvider = locationCollectorProvider;
    this.eventDriveReporterProvider = eventDriveReporterProvider;
    this.preventiveWarningsSettingsProvider = preventiveWarningsSettingsProvider;
    this.cyriniaDeviceStateProviderProvider = cyriniaDeviceStateProviderProvider;
  }

  /**
   * Calls the ten providers in field order and passes the results by position. Reordering these
   * calls without matching newInstance's parameter list would send values to the wrong slots
   * wherever the types allow it.
   */
  @Override
  public LocationManagerImpl get() {
    return newInstance(
        locationClientProvider.get(),
        schedulerProvider.get(),
        eventProvider.get(),
        preferenceManagerProvider.get(),
        foregroundStateProvider.get(),
        navigationSettingsRepositoryProvider.get(),
        locationCollectorProvider.get(),
        eventDriveReporterProvider.get(),
        preventiveWarningsSettingsProvider.get(),
        cyriniaDeviceStateProviderProvider.get());
  }

  /**
   * Static entry point that wraps the ten providers in a new factory; its parameter order mirrors
   * the constructor's exactly.
   */
  public static LocationManagerFactory create(
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ForegroundStateProvider> foregroundStateProvider,
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider,
      Provider<LocationCollector> locationCollectorProvider,
      Provider<EventDriveReporter> eventDriveReporterProvider,
      Provider<PreventiveWarningsSettings> preventiveWarningsSettingsProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProviderProvider) {
    return new LocationManagerFactory(
        locationClientProvider,
        schedulerProvider,
        eventProvider,
        preferenceManagerProvider,
        foregroundStateProvider,
        navigationSettingsRepositoryProvider,
        locationCollectorProvider,
        eventDriveReporterProvider,
        preventiveWarningsSettingsProvider,
        cyriniaDeviceStateProviderProvider);
  }

  /**
   * Builds a LocationManagerImpl directly from already resolved values, bypassing the providers.
   * Each call returns a new object.
   */
  public static LocationManagerImpl newInstance(
      FusedLocationProviderClient locationClient,
      Scheduler scheduler,
      WarningEventProvider eventProvider,
      PreferenceManager preferenceManager,
      ForegroundStateProvider foregroundStateProvider,
      NavigationSettingsRepository navigationSettingsRepository,
      LocationCollector locationCollector,
      EventDriveReporter eventDriveReporter,
      PreventiveWarningsSettings preventiveWarningsSettings,
      CyriniaDeviceStateProvider cyriniaDeviceStateProvider) {
    return new LocationManagerImpl(
        locationClient,
        scheduler,
        eventProvider,
        preferenceManager,
        foregroundStateProvider,
        navigationSettingsRepository,
        locationCollector,
        eventDriveReporter,
        preventiveWarningsSettings,
        cyriniaDeviceStateProvider);
  }
}
