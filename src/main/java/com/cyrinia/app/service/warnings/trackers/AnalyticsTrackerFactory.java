/*
 * Builds AnalyticsTracker objects for Dagger from seven dependencies held as Provider handles.
 * Nothing is resolved until get(), which takes one value from each provider and passes them to
 * newInstance. newInstance calls the tracker constructor with new, so every get() returns a fresh
 * tracker. Field names do not always match their types: initializerProvider yields a
 * ForegroundStateProvider and appInitializerProvider a CyriniaDeviceStateProvider.
 */
package com.cyrinia.app.service.warnings.trackers;

import app.analytics.AnalyticsListener;

import com.cyrinia.app.app.initializers.ForegroundStateProvider;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.utils.device.DeviceIdProvider;
import com.cyrinia.app.utils.location.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  /**
   * Yields the WarningEventProvider, the first constructor argument. Every tracker factory in this
   * package takes this type.
   */
  private final Provider<WarningEventProvider> warningContextProvider;

  private final Provider<AnalyticsListener> analyticsSessionProvider;

  private final Provider<DeviceIdProvider> deviceInfoProvider;

  private final Provider<CyriniaDeviceStateProvider> appInitializerProvider;

  /**
   * Yields the ForegroundStateProvider, passed fifth, right after the CyriniaDeviceStateProvider.
   * The two names are easy to confuse, but their types keep them apart.
   */
  private final Provider<ForegroundStateProvider> initializerProvider;

  private final Provider<LocationService> locationProvider;

  private final Provider<StoryRepository> storyRepositoryProvider;

  public AnalyticsTrackerFactory(Provider<WarningEventProvider> warningContextProvider,
      Provider<AnalyticsListener> analyticsSessionProvider,
      Provider<DeviceIdProvider> deviceInfoProvider,
      Provider<CyriniaDeviceStateProvider> appInitializerProvider,
      Provider<ForegroundStateProvider> initializerProvider,
      Provider<LocationService> locationProvider,
      Provider<StoryRepository> storyRepositoryProvider) {
    this.warningContextProvider = warningContextProvider;
    this.analyticsSessionProvider = analyticsSessionProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.appInitializerProvider = appInitializerProvider;
    this.initializerProvider = initializerProvider;
    this.locationProvider = locationProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
  }

  public static AnalyticsTrackerFactory create(Provider<WarningEventProvider> warningContextProvider,
      Provider<AnalyticsListener> analyticsSessionProvider,
      Provider<DeviceIdProvider> deviceInfoProvider,
      Provider<CyriniaDeviceStateProvider> appInitializerProvider,
      Provider<ForegroundStateProvider> initializerProvider,
      Provider<LocationService> locationProvider,
      Provider<StoryRepository> storyRepositoryProvider) {
    return new AnalyticsTrackerFactory(warningContextProvider, analyticsSessionProvider, deviceInfoProvider, appInitializerProvider, initializerProvider, locationProvider, storyRepositoryProvider);
  }

  /**
   * Usable directly when all seven objects are already at hand. The argument order must follow the
   * AnalyticsTracker constructor.
   */
  public static AnalyticsTracker newInstance(WarningEventProvider warningContext,
      AnalyticsListener analyticsSession, DeviceIdProvider deviceInfo,
      CyriniaDeviceStateProvider appInitializer, ForegroundStateProvider initializer,
      LocationService location, StoryRepository storyRepository) {
    return new AnalyticsTracker(warningContext, analyticsSession, deviceInfo, appInitializer, initializer, location, storyRepository);
  }

  @Override
  public AnalyticsTracker get() {
    // The providers are called left to right, in field order, once for each get(), and their
    // results build a new tracker.
    return newInstance(warningContextProvider.get(), analyticsSessionProvider.get(), deviceInfoProvider.get(), appInitializerProvider.get(), initializerProvider.get(), locationProvider.get(), storyRepositoryProvider.get());
  }
}
