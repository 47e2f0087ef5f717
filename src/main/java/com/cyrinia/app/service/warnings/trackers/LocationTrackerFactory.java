/*
 * Builds LocationTracker objects from three providers, for warning events, tracking data and
 * tracking settings. get() resolves the providers in that order on each call and passes them to
 * newInstance, which makes a new tracker every time.
 */
package com.cyrinia.app.service.warnings.trackers;

import com.cyrinia.app.main.settings.TrackingSettingsRepository;
import com.cyrinia.app.utils.network.tracking.TrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LocationTrackerFactory implements Factory<LocationTracker> {
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<TrackingRepository> trackingRepository;

  private final Provider<TrackingSettingsRepository> trackingSettings;

  public LocationTrackerFactory(Provider<WarningEventProvider> eventProvider,
      Provider<TrackingRepository> trackingRepository,
      Provider<TrackingSettingsRepository> trackingSettings) {
    this.eventProvider = eventProvider;
    this.trackingRepository = trackingRepository;
    this.trackingSettings = trackingSettings;
  }

  @Override
  public LocationTracker get() {
    return newInstance(eventProvider.get(), trackingRepository.get(), trackingSettings.get());
  }

  /**
   * Only stores the three providers. None is resolved until get() runs.
   */
  public static LocationTrackerFactory create(Provider<WarningEventProvider> eventProvider,
      Provider<TrackingRepository> trackingRepository,
      Provider<TrackingSettingsRepository> trackingSettings) {
    return new LocationTrackerFactory(eventProvider, trackingRepository, trackingSettings);
  }

  public static LocationTracker newInstance(WarningEventProvider eventProvider,
      TrackingRepository trackingRepository, TrackingSettingsRepository trackingSettings) {
    return new LocationTracker(eventProvider, trackingRepository, trackingSettings);
  }
}
