/*
 * Produces a PinWarningTracker for Dagger by resolving eight collaborators and passing them to
 * ServiceModule.provideWarningTracker. The collaborators are a Clock, WarningPreferences, the
 * speed camera and road hazard notification repositories, a CountryCodeValidator, a
 * NavigationHelper, a SettingsStore and a StoryRepository. newInstance calls the module method
 * rather than a constructor, and the result is null-checked before it is returned. get reads every
 * provider on each call, so a new tracker is built each time unless the graph caches this binding.
 */
package com.cyrinia.app.service;

import com.cyrinia.app.main.mapbox.navigation.NavigationHelper;
import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository;
import com.cyrinia.app.service.warnings.WarningPreferences;
import com.cyrinia.app.service.warnings.trackers.PinWarningTracker;
import com.cyrinia.app.utils.location.CountryCodeValidator;

import clock.Clock;

import app.feature.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WarningTrackerFactory implements Factory<PinWarningTracker> {
  private final Provider<Clock> clockProvider;

  private final Provider<WarningPreferences> warningPreferencesProvider;

  private final Provider<SpeedCameraNotificationRepository> speedCameraNotificationRepositoryProvider;

  private final Provider<RoadHazardNotificationRepository> roadHazardNotificationRepositoryProvider;

  /**
   * Supplies the CountryCodeValidator passed to provideWarningTracker as its fifth argument.
   */
  private final Provider<CountryCodeValidator> countryCodeValidatorProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  /**
   * Supplies a SettingsStore, although the field and parameter are named
   * featureManifestRepository.
   */
  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  private final Provider<StoryRepository> storyRepositoryProvider;

  /**
   * Stores all eight providers without calling any, so constructing the factory creates no
   * collaborators.
   */
  public WarningTrackerFactory(Provider<Clock> clockProvider,
      Provider<WarningPreferences> warningPreferencesProvider,
      Provider<SpeedCameraNotificationRepository> speedCameraNotificationRepositoryProvider,
      Provider<RoadHazardNotificationRepository> roadHazardNotificationRepositoryProvider,
      Provider<CountryCodeValidator> countryCodeValidatorProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider) {
    this.clockProvider = clockProvider;
    this.warningPreferencesProvider = warningPreferencesProvider;
    this.speedCameraNotificationRepositoryProvider = speedCameraNotificationRepositoryProvider;
    this.roadHazardNotificationRepositoryProvider = roadHazardNotificationRepositoryProvider;
    this.countryCodeValidatorProvider = countryCodeValidatorProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
  }

  /**
   * Static wrapper over the constructor, taking the same eight providers in the same order.
   */
  public static WarningTrackerFactory create(Provider<Clock> clockProvider,
      Provider<WarningPreferences> warningPreferencesProvider,
      Provider<SpeedCameraNotificationRepository> speedCameraNotificationRepositoryProvider,
      Provider<RoadHazardNotificationRepository> roadHazardNotificationRepositoryProvider,
      Provider<CountryCodeValidator> countryCodeValidatorProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider) {
    return new WarningTrackerFactory(clockProvider, warningPreferencesProvider, speedCameraNotificationRepositoryProvider, roadHazardNotificationRepositoryProvider, countryCodeValidatorProvider, navigationHelperProvider, featureManifestRepositoryProvider, storyRepositoryProvider);
  }

  /**
   * Parameter order mirrors provideWarningTracker; the two notification repositories are distinct
   * types, so swapping them fails to compile rather than miswiring the tracker.
   */
  public static PinWarningTracker newInstance(Clock clock,
      WarningPreferences warningPreferences,
      SpeedCameraNotificationRepository speedCameraNotificationRepository,
      RoadHazardNotificationRepository roadHazardNotificationRepository,
      CountryCodeValidator countryCodeValidator, NavigationHelper navigationHelper,
      SettingsStore featureManifestRepository, StoryRepository storyRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never get a null PinWarningTracker.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideWarningTracker(clock, warningPreferences, speedCameraNotificationRepository, roadHazardNotificationRepository, countryCodeValidator, navigationHelper, featureManifestRepository, storyRepository));
  }

  @Override
  public PinWarningTracker get() {
    // All eight providers are queried before the module method runs, so if any get call throws, no
    // tracker is built.
    return newInstance(clockProvider.get(), warningPreferencesProvider.get(), speedCameraNotificationRepositoryProvider.get(), roadHazardNotificationRepositoryProvider.get(), countryCodeValidatorProvider.get(), navigationHelperProvider.get(), featureManifestRepositoryProvider.get(), storyRepositoryProvider.get());
  }
}
