/*
 * Fills the dependency fields of an AndroidAutoService instance from eighteen providers held by
 * this injector. The providers are fixed once, through the constructor or create, and are not
 * called until injectMembers runs. injectMembers then calls get() on each provider in a set order
 * and passes the result to the matching static inject method, which writes one field of the
 * instance. The static methods can also be called on their own to set a single field. Because they
 * assign fields directly, each target field of AndroidAutoService must stay non-private, or the
 * matching method stops compiling.
 */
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

import javax.inject.Provider;

import app.feature.SettingsStore;

import io.reactivex.Scheduler;

import app.warnings.preventive.PreventiveWarningsSettings;

public final class AndroidAutoServiceMembersInjector implements MembersInjector<AndroidAutoService> {
  private final Provider<ServiceHelper> serviceHelperProvider;

  private final Provider<NavigationSettingsRepository> navigationSettingsProvider;

  private final Provider<UserSettingsManager> settingsRepositoryProvider;

  /**
   * Supplies a SettingsStore, which ends up in the instance's featureManifestRepository field.
   */
  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  private final Provider<PreventiveWarningsSettings> preventiveWarningsSettingsProvider;

  private final Provider<PreventiveWarningService> preventiveWarningServiceProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<MapHelper> mapHelperProvider;

  /**
   * Supplies the WarningEventProvider that is stored in the instance's eventProvider field.
   */
  private final Provider<WarningEventProvider> warningTrackerProvider;

  private final Provider<StandingWarningViewDataConverter> standingWarningConverterProvider;

  /**
   * Supplies a LocationService, which is stored in the field named locationManager.
   */
  private final Provider<LocationService> locationManagerProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<WarnItemsProvider> warnItemsProviderProvider;

  /**
   * Supplies a ForegroundStateProvider, which is stored in the instance's appFocusProvider field.
   */
  private final Provider<ForegroundStateProvider> initializerProvider;

  private final Provider<FavoriteDestinationRepository> favoriteDestinationsRepositoryProvider;

  private final Provider<RecentDestinationsRepository> recentDestinationsRepositoryProvider;

  /**
   * Supplies a SearchService, which is stored in the field named searchDestinationRepository.
   */
  private final Provider<SearchService> searchDestinationRepositoryProvider;

  private final Provider<DirectionRepository> directionRepositoryProvider;

  /**
   * Only stores the providers and calls none of them. All eighteen parameter types differ, so
   * passing arguments in the wrong order fails to compile instead of wiring the wrong object.
   */
  public AndroidAutoServiceMembersInjector(
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<NavigationSettingsRepository> navigationSettingsProvider,
      Provider<UserSettingsManager> settingsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<PreventiveWarningsSettings> preventiveWarningsSettingsProvider,
      Provider<PreventiveWarningService> preventiveWarningServiceProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<MapHelper> mapHelperProvider,
      Provider<WarningEventProvider> warningTrackerProvider,
      Provider<StandingWarningViewDataConverter> standingWarningConverterProvider,
      Provider<LocationService> locationManagerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<WarnItemsProvider> warnItemsProviderProvider,
      Provider<ForegroundStateProvider> initializerProvider,
      Provider<FavoriteDestinationRepository> favoriteDestinationsRepositoryProvider,
      Provider<RecentDestinationsRepository> recentDestinationsRepositoryProvider,
      Provider<SearchService> searchDestinationRepositoryProvider,
      Provider<DirectionRepository> directionRepositoryProvider) {
    this.serviceHelperProvider = serviceHelperProvider;
    this.navigationSettingsProvider = navigationSettingsProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
    this.preventiveWarningsSettingsProvider = preventiveWarningsSettingsProvider;
    this.preventiveWarningServiceProvider = preventiveWarningServiceProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.mapHelperProvider = mapHelperProvider;
    this.warningTrackerProvider = warningTrackerProvider;
    this.standingWarningConverterProvider = standingWarningConverterProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.warnItemsProviderProvider = warnItemsProviderProvider;
    this.initializerProvider = initializerProvider;
    this.favoriteDestinationsRepositoryProvider = favoriteDestinationsRepositoryProvider;
    this.recentDestinationsRepositoryProvider = recentDestinationsRepositoryProvider;
    this.searchDestinationRepositoryProvider = searchDestinationRepositoryProvider;
    this.directionRepositoryProvider = directionRepositoryProvider;
  }

  /**
   * Same result as the constructor with the same providers in the same order. The declared return
   * type is the MembersInjector interface, so callers reach only injectMembers through it.
   */
  public static MembersInjector<AndroidAutoService> create(
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<NavigationSettingsRepository> navigationSettingsProvider,
      Provider<UserSettingsManager> settingsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<PreventiveWarningsSettings> preventiveWarningsSettingsProvider,
      Provider<PreventiveWarningService> preventiveWarningServiceProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<MapHelper> mapHelperProvider,
      Provider<WarningEventProvider> warningTrackerProvider,
      Provider<StandingWarningViewDataConverter> standingWarningConverterProvider,
      Provider<LocationService> locationManagerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<WarnItemsProvider> warnItemsProviderProvider,
      Provider<ForegroundStateProvider> initializerProvider,
      Provider<FavoriteDestinationRepository> favoriteDestinationsRepositoryProvider,
      Provider<RecentDestinationsRepository> recentDestinationsRepositoryProvider,
      Provider<SearchService> searchDestinationRepositoryProvider,
      Provider<DirectionRepository> directionRepositoryProvider) {
    return new AndroidAutoServiceMembersInjector(serviceHelperProvider, navigationSettingsProvider, settingsRepositoryProvider, featureManifestRepositoryProvider, preventiveWarningsSettingsProvider, preventiveWarningServiceProvider, navigationHelperProvider, mapHelperProvider, warningTrackerProvider, standingWarningConverterProvider, locationManagerProvider, schedulerProvider, warnItemsProviderProvider, initializerProvider, favoriteDestinationsRepositoryProvider, recentDestinationsRepositoryProvider, searchDestinationRepositoryProvider, directionRepositoryProvider);
  }

  /**
   * Resolves each provider exactly once per call, in the order written, and writes each result
   * before resolving the next. If one get() throws, the fields already written stay set and the
   * later ones keep their earlier values, so the instance can be left partly injected. Calling
   * this again resolves all eighteen providers anew and overwrites every field.
   */
  @Override
  public void injectMembers(AndroidAutoService instance) {
    injectServiceHelper(instance, serviceHelperProvider.get());
    injectNavigationSettings(instance, navigationSettingsProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectFeatureManifestRepository(instance, featureManifestRepositoryProvider.get());
    injectPreventiveWarningsSettings(instance, preventiveWarningsSettingsProvider.get());
    injectPreventiveWarningService(instance, preventiveWarningServiceProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
    injectMapHelper(instance, mapHelperProvider.get());
    injectWarningTracker(instance, warningTrackerProvider.get());
    injectStandingWarningConverter(instance, standingWarningConverterProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectScheduler(instance, schedulerProvider.get());
    injectWarnItemsProvider(instance, warnItemsProviderProvider.get());
    injectInitializer(instance, initializerProvider.get());
    injectFavoriteDestinationsRepository(instance, favoriteDestinationsRepositoryProvider.get());
    injectRecentDestinationsRepository(instance, recentDestinationsRepositoryProvider.get());
    injectSearchDestinationRepository(instance, searchDestinationRepositoryProvider.get());
    injectDirectionRepository(instance, directionRepositoryProvider.get());
  }

  /**
   * Stores the UserSettingsManager in the field named settingsRepository. Like every static inject
   * method in this class, it assigns without any check, so a null argument is stored as is.
   */
  public static void injectSettingsRepository(AndroidAutoService instance,
      UserSettingsManager settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  /**
   * Writes the field named navigationSettingsRepository, not one named navigationSettings.
   */
  public static void injectNavigationSettings(AndroidAutoService instance,
      NavigationSettingsRepository navigationSettings) {
    instance.navigationSettingsRepository = navigationSettings;
  }

  public static void injectScheduler(AndroidAutoService instance, Scheduler scheduler) {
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
   * Stores the PreventiveWarningsSettings in the field named preventiveWarningsRepository.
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
   * Stores the StandingWarningViewDataConverter in the field named converter.
   */
  public static void injectStandingWarningConverter(AndroidAutoService instance,
      StandingWarningViewDataConverter converter) {
    instance.converter = converter;
  }

  /**
   * The field is named searchDestinationRepository but holds a SearchService.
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
   * The field is named locationManager but holds a LocationService.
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
   * The field is named featureManifestRepository but holds a SettingsStore.
   */
  public static void injectFeatureManifestRepository(AndroidAutoService instance,
      SettingsStore featureManifestRepository) {
    instance.featureManifestRepository = featureManifestRepository;
  }

  /**
   * Writes appFocusProvider. The name initializer appears only on this method and its parameter.
   */
  public static void injectInitializer(AndroidAutoService instance,
      ForegroundStateProvider initializer) {
    instance.appFocusProvider = initializer;
  }

  /**
   * Writes the field eventProvider, not a field named warningTracker.
   */
  public static void injectWarningTracker(AndroidAutoService instance,
      WarningEventProvider warningTracker) {
    instance.eventProvider = warningTracker;
  }
}
