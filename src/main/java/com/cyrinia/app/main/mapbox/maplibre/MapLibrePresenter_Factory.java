/*
 * Builds MapLibrePresenter objects from thirty Providers, one for each presenter constructor
 * argument. The constructor and create only store the providers, so nothing is resolved until get
 * is called. Each get call asks every provider for a value in a fixed order and hands the results
 * to newInstance, which calls the presenter constructor with them. Because newInstance uses new,
 * every get returns a distinct presenter. Whether the dependencies inside it are shared depends on
 * how each provider was bound. newInstance can also be called directly with ready objects,
 * skipping the providers.
 */
package com.cyrinia.app.main.mapbox.maplibre;

import app.analytics.AnalyticsListener;

import com.cyrinia.app.app.initializers.ForegroundStateProvider;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.mapbox.helper.MapHelper;
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper;
import com.cyrinia.app.main.mapbox.route.DirectionRepository;
import com.cyrinia.app.main.settings.AdvanceSettingsRepository;
import com.cyrinia.app.main.settings.IgnoredPinsRepository;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository;
import com.cyrinia.app.main.warning.WarnItemsProvider;
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter;
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepository;
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepository;
import com.cyrinia.app.navigation.search_destination.SearchService;
import com.cyrinia.app.preventive_warning.service.PreventiveWarningService;
import com.cyrinia.app.service.warnings.pins.PinRepository;
import com.cyrinia.app.service.warnings.pinsv3.PinHandler;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.analytics.events.ReviewPinTracker;
import com.cyrinia.app.utils.device.WhitelistRepository;
import com.cyrinia.app.utils.location.CountryCodeValidator;
import com.cyrinia.app.utils.location.LocationService;
import com.cyrinia.app.utils.network.review.ReviewRepository;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;

import app.common.ResourceProvider;

import dagger.internal.Factory;

import app.feature.SettingsStore;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import app.sound.SoundPlayer;

import app.warnings.preventive.PreventiveWarningsSettings;

/**
 * Implements Dagger's Factory, so an instance serves as a Provider of MapLibrePresenter; its only
 * state is the thirty final provider fields, which never change after construction.
 */
public final class MapLibrePresenter_Factory implements Factory<MapLibrePresenter> {
  /**
   * Yields the WarningEventProvider passed as the first presenter argument; get() here returns
   * that object itself, not a further Provider wrapper.
   */
  private final Provider<WarningEventProvider> eventProvider;

  /**
   * Yields the WarnItemsProvider given to the presenter as its second argument, named provider in
   * newInstance.
   */
  private final Provider<WarnItemsProvider> providerProvider;

  /**
   * Yields a LocationService although the field is named locationManagerProvider; it becomes the
   * third argument, locationManager.
   */
  private final Provider<LocationService> locationManagerProvider;

  private final Provider<StandingWarningViewDataConverter> converterProvider;

  /**
   * Yields the RxJava Scheduler passed fifth; which scheduler arrives is decided by whatever
   * binding supplies this provider, not here.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Yields the ForegroundStateProvider passed sixth, under the parameter name appFocus.
   */
  private final Provider<ForegroundStateProvider> appFocusProvider;

  /**
   * Yields the AnalyticsListener passed seventh as analytics.
   */
  private final Provider<AnalyticsListener> analyticsProvider;

  private final Provider<CountryCodeValidator> countryCodeValidatorProvider;

  private final Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider;

  private final Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider;

  /**
   * Yields a SettingsStore under the name featureManifestRepository, passed eleventh; the fragment
   * injector in this package reads the same type from a provider of the same name.
   */
  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  private final Provider<DirectionRepository> directionRepositoryProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<RecentDestinationsRepository> recentDestinationsRepositoryProvider;

  /**
   * Yields a SearchService, passed fifteenth as searchDestinationRepository.
   */
  private final Provider<SearchService> searchDestinationRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * Yields the MapHelper passed seventeenth, between the ResourceProvider and the
   * FavoriteDestinationRepository.
   */
  private final Provider<MapHelper> mapHelperProvider;

  private final Provider<FavoriteDestinationRepository> favoriteDestinationsRepositoryProvider;

  private final Provider<ReviewRepository> reviewRepositoryProvider;

  /**
   * Yields a PinHandler, passed twentieth as pinV3Handler, right before the PinRepository from
   * pinRepositoryProvider.
   */
  private final Provider<PinHandler> pinV3HandlerProvider;

  private final Provider<PinRepository> pinRepositoryProvider;

  /**
   * Yields a WhitelistRepository, passed twenty-second as deviceWhitelistRepository.
   */
  private final Provider<WhitelistRepository> deviceWhitelistRepositoryProvider;

  /**
   * Yields a SoundPlayer, passed twenty-third as cyriniaSoundPlayer.
   */
  private final Provider<SoundPlayer> cyriniaSoundPlayerProvider;

  /**
   * Yields a ReviewPinTracker, passed twenty-fourth as eventReviewedPins.
   */
  private final Provider<ReviewPinTracker> eventReviewedPinsProvider;

  /**
   * Yields a UserSettingsManager, passed twenty-fifth as settingsRepository.
   */
  private final Provider<UserSettingsManager> settingsRepositoryProvider;

  private final Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider;

  private final Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider;

  /**
   * Yields PreventiveWarningsSettings, passed twenty-eighth as preventiveWarningsRepository, just
   * before the PreventiveWarningService.
   */
  private final Provider<PreventiveWarningsSettings> preventiveWarningsRepositoryProvider;

  private final Provider<PreventiveWarningService> preventiveWarningServiceProvider;

  /**
   * This field holds a Provider of CyriniaDeviceStateProvider. Its get() yields the state-provider
   * object itself, which is passed as the last constructor argument. The same pattern applies to
   * resourceProvider and ResourceProvider.
   */
  private final Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider;

  /**
   * Stores each provider without calling get, so building the factory creates no dependency.
   * Parameters arrive in the same order as the presenter constructor's arguments. None is checked
   * for null, so a null provider fails with a NullPointerException only once get runs.
   */
  public MapLibrePresenter_Factory(Provider<WarningEventProvider> eventProvider,
      Provider<WarnItemsProvider> providerProvider,
      Provider<LocationService> locationManagerProvider,
      Provider<StandingWarningViewDataConverter> converterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<ForegroundStateProvider> appFocusProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<CountryCodeValidator> countryCodeValidatorProvider,
      Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider,
      Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<DirectionRepository> directionRepositoryProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<RecentDestinationsRepository> recentDestinationsRepositoryProvider,
      Provider<SearchService> searchDestinationRepositoryProvider,
      Provider<ResourceProvider> resourceProvider, Provider<MapHelper> mapHelperProvider,
      Provider<FavoriteDestinationRepository> favoriteDestinationsRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider, Provider<PinHandler> pinV3HandlerProvider,
      Provider<PinRepository> pinRepositoryProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider,
      Provider<SoundPlayer> cyriniaSoundPlayerProvider,
      Provider<ReviewPinTracker> eventReviewedPinsProvider,
      Provider<UserSettingsManager> settingsRepositoryProvider,
      Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider,
      Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider,
      Provider<PreventiveWarningsSettings> preventiveWarningsRepositoryProvider,
      Provider<PreventiveWarningService> preventiveWarningServiceProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider) {
    this.eventProvider = eventProvider;
    this.providerProvider = providerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.converterProvider = converterProvider;
    this.schedulerProvider = schedulerProvider;
    this.appFocusProvider = appFocusProvider;
    this.analyticsProvider = analyticsProvider;
    this.countryCodeValidatorProvider = countryCodeValidatorProvider;
    this.ignoredPinsRepositoryProvider = ignoredPinsRepositoryProvider;
    this.advanceSettingsRepositoryProvider = advanceSettingsRepositoryProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
    this.directionRepositoryProvider = directionRepositoryProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.recentDestinationsRepositoryProvider = recentDestinationsRepositoryProvider;
    this.searchDestinationRepositoryProvider = searchDestinationRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.mapHelperProvider = mapHelperProvider;
    this.favoriteDestinationsRepositoryProvider = favoriteDestinationsRepositoryProvider;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.pinV3HandlerProvider = pinV3HandlerProvider;
    this.pinRepositoryProvider = pinRepositoryProvider;
    this.deviceWhitelistRepositoryProvider = deviceWhitelistRepositoryProvider;
    this.cyriniaSoundPlayerProvider = cyriniaSoundPlayerProvider;
    this.eventReviewedPinsProvider = eventReviewedPinsProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.speedCameraRepositoryProvider = speedCameraRepositoryProvider;
    this.roadHazardRepositoryProvider = roadHazardRepositoryProvider;
    this.preventiveWarningsRepositoryProvider = preventiveWarningsRepositoryProvider;
    this.preventiveWarningServiceProvider = preventiveWarningServiceProvider;
    this.cyriniaDeviceStateProvider = cyriniaDeviceStateProvider;
  }

  /**
   * Static entry point that forwards all thirty providers unchanged to the constructor; it adds no
   * caching, so two create calls give two independent factories over the same providers.
   */
  public static MapLibrePresenter_Factory create(
      Provider<WarningEventProvider> eventProvider, Provider<WarnItemsProvider> providerProvider,
      Provider<LocationService> locationManagerProvider,
      Provider<StandingWarningViewDataConverter> converterProvider,
      Provider<Scheduler> schedulerProvider, Provider<ForegroundStateProvider> appFocusProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<CountryCodeValidator> countryCodeValidatorProvider,
      Provider<IgnoredPinsRepository> ignoredPinsRepositoryProvider,
      Provider<AdvanceSettingsRepository> advanceSettingsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<DirectionRepository> directionRepositoryProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<RecentDestinationsRepository> recentDestinationsRepositoryProvider,
      Provider<SearchService> searchDestinationRepositoryProvider,
      Provider<ResourceProvider> resourceProvider, Provider<MapHelper> mapHelperProvider,
      Provider<FavoriteDestinationRepository> favoriteDestinationsRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<PinHandler> pinV3HandlerProvider, Provider<PinRepository> pinRepositoryProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider,
      Provider<SoundPlayer> cyriniaSoundPlayerProvider,
      Provider<ReviewPinTracker> eventReviewedPinsProvider,
      Provider<UserSettingsManager> settingsRepositoryProvider,
      Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider,
      Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider,
      Provider<PreventiveWarningsSettings> preventiveWarningsRepositoryProvider,
      Provider<PreventiveWarningService> preventiveWarningServiceProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider) {
    // Arguments are positional, but the thirty Provider types all differ, so putting two of them
    // in the wrong place fails to compile instead of wiring the wrong dependency.
    return new MapLibrePresenter_Factory(eventProvider, providerProvider, locationManagerProvider, converterProvider, schedulerProvider, appFocusProvider, analyticsProvider, countryCodeValidatorProvider, ignoredPinsRepositoryProvider, advanceSettingsRepositoryProvider, featureManifestRepositoryProvider, directionRepositoryProvider, navigationHelperProvider, recentDestinationsRepositoryProvider, searchDestinationRepositoryProvider, resourceProvider, mapHelperProvider, favoriteDestinationsRepositoryProvider, reviewRepositoryProvider, pinV3HandlerProvider, pinRepositoryProvider, deviceWhitelistRepositoryProvider, cyriniaSoundPlayerProvider, eventReviewedPinsProvider, settingsRepositoryProvider, speedCameraRepositoryProvider, roadHazardRepositoryProvider, preventiveWarningsRepositoryProvider, preventiveWarningServiceProvider, cyriniaDeviceStateProvider);
  }

  /**
   * Builds a presenter straight from resolved dependencies, without any provider; get delegates
   * here, so this is the only place in this class that calls the MapLibrePresenter constructor.
   */
  public static MapLibrePresenter newInstance(WarningEventProvider eventProvider,
      WarnItemsProvider provider, LocationService locationManager,
      StandingWarningViewDataConverter converter, Scheduler scheduler,
      ForegroundStateProvider appFocus, AnalyticsListener analytics,
      CountryCodeValidator countryCodeValidator, IgnoredPinsRepository ignoredPinsRepository,
      AdvanceSettingsRepository advanceSettingsRepository,
      SettingsStore featureManifestRepository, DirectionRepository directionRepository,
      NavigationHelper navigationHelper, RecentDestinationsRepository recentDestinationsRepository,
      SearchService searchDestinationRepository, ResourceProvider resourceProvider,
      MapHelper mapHelper, FavoriteDestinationRepository favoriteDestinationsRepository,
      ReviewRepository reviewRepository, PinHandler pinV3Handler, PinRepository pinRepository,
      WhitelistRepository deviceWhitelistRepository, SoundPlayer cyriniaSoundPlayer,
      ReviewPinTracker eventReviewedPins, UserSettingsManager settingsRepository,
      SpeedCameraNotificationRepository speedCameraRepository,
      RoadHazardNotificationRepository roadHazardRepository,
      PreventiveWarningsSettings preventiveWarningsRepository,
      PreventiveWarningService preventiveWarningService,
      CyriniaDeviceStateProvider cyriniaDeviceStateProvider) {
    // Passes the thirty arguments through unchanged and in parameter order; adding a presenter
    // dependency means extending this list, the constructor, create, the fields and get together.
    return new MapLibrePresenter(eventProvider, provider, locationManager, converter, scheduler, appFocus, analytics, countryCodeValidator, ignoredPinsRepository, advanceSettingsRepository, featureManifestRepository, directionRepository, navigationHelper, recentDestinationsRepository, searchDestinationRepository, resourceProvider, mapHelper, favoriteDestinationsRepository, reviewRepository, pinV3Handler, pinRepository, deviceWhitelistRepository, cyriniaSoundPlayer, eventReviewedPins, settingsRepository, speedCameraRepository, roadHazardRepository, preventiveWarningsRepository, preventiveWarningService, cyriniaDeviceStateProvider);
  }

  /**
   * Resolves all thirty providers on every call, so a provider bound to a fresh instance yields a
   * new dependency per presenter, and each call returns a new presenter.
   */
  @Override
  public MapLibrePresenter get() {
    // Java evaluates these arguments left to right, so eventProvider.get() runs first and
    // cyriniaDeviceStateProvider.get() last; if one throws, the providers after it are not asked
    // and no presenter is built.
    return newInstance(eventProvider.get(), providerProvider.get(), locationManagerProvider.get(), converterProvider.get(), schedulerProvider.get(), appFocusProvider.get(), analyticsProvider.get(), countryCodeValidatorProvider.get(), ignoredPinsRepositoryProvider.get(), advanceSettingsRepositoryProvider.get(), featureManifestRepositoryProvider.get(), directionRepositoryProvider.get(), navigationHelperProvider.get(), recentDestinationsRepositoryProvider.get(), searchDestinationRepositoryProvider.get(), resourceProvider.get(), mapHelperProvider.get(), favoriteDestinationsRepositoryProvider.get(), reviewRepositoryProvider.get(), pinV3HandlerProvider.get(), pinRepositoryProvider.get(), deviceWhitelistRepositoryProvider.get(), cyriniaSoundPlayerProvider.get(), eventReviewedPinsProvider.get(), settingsRepositoryProvider.get(), speedCameraRepositoryProvider.get(), roadHazardRepositoryProvider.get(), preventiveWarningsRepositoryProvider.get(), preventiveWarningServiceProvider.get(), cyriniaDeviceStateProvider.get());
  }
}
