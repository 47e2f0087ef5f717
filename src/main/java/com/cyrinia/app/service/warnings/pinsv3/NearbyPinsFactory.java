/*
 * Builds PinWarningEvaluator objects for Dagger from nine dependencies. The factory stores only
 * Provider handles, so creating it resolves no dependency. Each get() pulls one value from every
 * provider and passes them to newInstance, which constructs a new evaluator. Field names often
 * differ from the types they carry: cameraProvider yields a Clock and locationSourceProvider a
 * CountryCodeValidator. When changing the wiring, go by the generic type and the argument position
 * rather than the name.
 */
package com.cyrinia.app.service.warnings.pinsv3;

import app.feature.SettingsStore;

import clock.Clock;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper;
import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository;
import com.cyrinia.app.service.warnings.WarningPreferences;
import com.cyrinia.app.utils.location.CountryCodeValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearbyPinsFactory implements Factory<PinWarningEvaluator> {
  /**
   * Yields the Clock, the first argument handed to the evaluator.
   */
  private final Provider<Clock> cameraProvider;

  private final Provider<WarningPreferences> warningSettingsProvider;

  private final Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider;

  private final Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider;

  /**
   * Yields a CountryCodeValidator despite the name, passed fifth, between the road hazard
   * repository and the NavigationHelper.
   */
  private final Provider<CountryCodeValidator> locationSourceProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  /**
   * Yields the SettingsStore, passed seventh, ahead of the CyriniaDeviceStateProvider and the
   * StoryRepository.
   */
  private final Provider<SettingsStore> pinRepositoryProvider;

  private final Provider<CyriniaDeviceStateProvider> appInitializerProvider;

  private final Provider<StoryRepository> storyRepositoryProvider;

  /**
   * Only keeps the nine providers and calls none of them, so building the factory never builds a
   * dependency.
   */
  public NearbyPinsFactory(Provider<Clock> cameraProvider,
      Provider<WarningPreferences> warningSettingsProvider,
      Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider,
      Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider,
      Provider<CountryCodeValidator> locationSourceProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<SettingsStore> pinRepositoryProvider,
      Provider<CyriniaDeviceStateProvider> appInitializerProvider,
      Provider<StoryRepository> storyRepositoryProvider) {
    this.cameraProvider = cameraProvider;
    this.warningSettingsProvider = warningSettingsProvider;
    this.speedCameraRepositoryProvider = speedCameraRepositoryProvider;
    this.roadHazardRepositoryProvider = roadHazardRepositoryProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.pinRepositoryProvider = pinRepositoryProvider;
    this.appInitializerProvider = appInitializerProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor. Each parameter has its own generic Provider type, so a
   * provider put in the wrong slot is rejected at compile time.
   */
  public static NearbyPinsFactory create(Provider<Clock> cameraProvider,
      Provider<WarningPreferences> warningSettingsProvider,
      Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider,
      Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider,
      Provider<CountryCodeValidator> locationSourceProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<SettingsStore> pinRepositoryProvider,
      Provider<CyriniaDeviceStateProvider> appInitializerProvider,
      Provider<StoryRepository> storyRepositoryProvider) {
    return new NearbyPinsFactory(cameraProvider, warningSettingsProvider, speedCameraRepositoryProvider, roadHazardRepositoryProvider, locationSourceProvider, navigationHelperProvider, pinRepositoryProvider, appInitializerProvider, storyRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the nine objects build an evaluator without providers. The
   * argument order must follow the PinWarningEvaluator constructor, and every call returns a new
   * evaluator.
   */
  public static PinWarningEvaluator newInstance(Clock camera,
      WarningPreferences warningSettings,
      SpeedCameraNotificationRepository speedCameraRepository,
      RoadHazardNotificationRepository roadHazardRepository,
      CountryCodeValidator locationSource, NavigationHelper navigationHelper,
      SettingsStore pinRepository, CyriniaDeviceStateProvider appInitializer,
      StoryRepository storyRepository) {
    return new PinWarningEvaluator(camera, warningSettings, speedCameraRepository, roadHazardRepository, locationSource, navigationHelper, pinRepository, appInitializer, storyRepository);
  }

  @Override
  public PinWarningEvaluator get() {
    // Java evaluates arguments left to right, so the providers are called from Clock to
    // StoryRepository and any side effects of those calls happen in that order.
    return newInstance(cameraProvider.get(), warningSettingsProvider.get(), speedCameraRepositoryProvider.get(), roadHazardRepositoryProvider.get(), locationSourceProvider.get(), navigationHelperProvider.get(), pinRepositoryProvider.get(), appInitializerProvider.get(), storyRepositoryProvider.get());
  }
}
