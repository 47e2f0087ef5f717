package com.cyrinia.app.android_auto;

import com.cyrinia.app.app.initializers.ForegroundStateProvider;
import com.cyrinia.app.main.mapbox.helper.MapHelper;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper;
import com.cyrinia.app.main.mapbox.route.DirectionRepository;
import com.cyrinia.app.main.settings.NavigationSettingsRepository;
import com.cyrinia.app.main.warning.WarnItemsProvider;
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter;
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepository;
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepository;
import com.cyrinia.app.navigation.search_destination.SearchService;
import com.cyrinia.app.preventive_warning.service.PreventiveWarningService;
import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.location.LocationService;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;

import dagger.MembersInjector;

import app.feature.SettingsStore;

import io.reactivex.w_2;

import app.warnings.preventive.PreventiveWarningsSettings;

/**
 * Puts dependencies straight into the fields of an existing AndroidAutoService. Each method only
 * stores its argument and does no null check, so a null is kept as given.
 */
public final class AndroidAutoServiceMembersInjector implements MembersInjector<AndroidAutoService> {
  public static void injectSettingsRepository(AndroidAutoService instance,
      UserSettingsManager settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  /**
   * The value goes into navigationSettingsRepository, not into a field named navigationSettings.
   */
  public static void injectNavigationSettings(AndroidAutoService instance,
      NavigationSettingsRepository navigationSettings) {
    instance.navigationSettingsRepository = navigationSettings;
  }

  public static void injectScheduler(AndroidAutoService instance, w_2 scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectNavigationHelper(AndroidAutoService instance,
      NavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  public static void injectMapHelper(AndroidAutoService instance, MapHelper mapHelper) {
    instance.mapHelper = mapHelper;
  }

  /**
   * Takes a PreventiveWarningsSettings but writes it to the field preventiveWarningsRepository.
   */
  public static void injectPreventiveWarningsSettings(AndroidAutoService instance,
      PreventiveWarningsSettings preventiveWarningsRepository) {
    instance.preventiveWarningsRepository = preventiveWarningsRepository;
  }

  public static void injectPreventiveWarningService(AndroidAutoService instance,
      PreventiveWarningService preventiveWarningService) {
    instance.preventiveWarningService = preventiveWarningService;
  }

  public static void injectWarnItemsProvider(AndroidAutoService instance,
      WarnItemsProvider warnItemsProvider) {
    instance.warnItemsProvider = warnItemsProvider;
  }

  /**
   * The parameter and the field it writes are both named converter.
   */
  public static void injectStandingWarningConverter(AndroidAutoService instance,
      StandingWarningViewDataConverter converter) {
    instance.converter = converter;
  }

  /**
   * The SearchService is stored in the field searchDestinationRepository.
   */
  public static void injectSearchDestinationRepository(AndroidAutoService instance,
      SearchService searchDestinationRepository) {
    instance.searchDestinationRepository = searchDestinationRepository;
  }

  public static void injectRecentDestinationsRepository(AndroidAutoService instance,
      RecentDestinationsRepository recentDestinationsRepository) {
    instance.recentDestinationsRepository = recentDestinationsRepository;
  }

  public static void injectFavoriteDestinationsRepository(AndroidAutoService instance,
      FavoriteDestinationRepository favoriteDestinationsRepository) {
    instance.favoriteDestinationsRepository = favoriteDestinationsRepository;
  }

  public static void injectServiceHelper(AndroidAutoService instance, ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }

  /**
   * The LocationService is stored in the field locationManager.
   */
  public static void injectLocationManager(AndroidAutoService instance,
      LocationService locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectDirectionRepository(AndroidAutoService instance,
      DirectionRepository directionRepository) {
    instance.directionRepository = directionRepository;
  }

  /**
   * The SettingsStore is stored in the field featureManifestRepository.
   */
  public static void injectFeatureManifestRepository(AndroidAutoService instance,
      SettingsStore featureManifestRepository) {
    instance.featureManifestRepository = featureManifestRepository;
  }

  /**
   * Writes appFocusProvider, not a field named initializer.
   */
  public static void injectInitializer(AndroidAutoService instance,
      ForegroundStateProvider initializer) {
    instance.appFocusProvider = initializer;
  }

  /**
   * Writes eventProvider, even though the parameter is named warningTracker.
   */
  public static void injectWarningTracker(AndroidAutoService instance,
      WarningEventProvider warningTracker) {
    instance.eventProvider = warningTracker;
  }
}
