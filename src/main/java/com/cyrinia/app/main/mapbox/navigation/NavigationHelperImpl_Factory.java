/*
 * Builds NavigationHelperImpl objects for Dagger from seventeen dependencies, each held as a
 * Provider. The constructor and create only store the providers. get() resolves every provider and
 * hands the results to newInstance, which calls the NavigationHelperImpl constructor. The same
 * argument order runs through the fields, the constructor, create, get and newInstance, and the
 * target constructor is bound to it only by position, so adding or moving a dependency means
 * changing all of these lists together.
 */
package com.cyrinia.app.main.mapbox.navigation;

import android.content.Context;

import app.common.ResourceProvider;

import com.google.gson.Gson;
import com.cyrinia.app.main.mapbox.route.DirectionRepository;
import com.cyrinia.app.main.settings.NavigationSettingsRepository;
import com.cyrinia.app.service.warnings.WarningSoundSettings;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.analytics.events.NavigationStatsTracker;
import com.cyrinia.app.utils.analytics.events.TripEventTracker;
import com.cyrinia.app.utils.device.DeviceInfoProvider;
import com.cyrinia.app.utils.location.LocationService;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.device.WhitelistRepository;

import app.location.factories.VoiceAnnouncer;

import dagger.internal.Factory;

import app.analytics.AnalyticsListener;
import app.feature.SettingsStore;

import javax.inject.Provider;

public final class NavigationHelperImpl_Factory implements Factory<NavigationHelperImpl> {
  /**
   * Dependencies are stored as Providers, not instances, so nothing is resolved until get() runs.
   * The constructor makes no null checks, so a null provider only fails later, with a
   * NullPointerException inside get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<VoiceAnnouncer> textToSpeechHelperProvider;

  private final Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider;

  /**
   * Supplies the SettingsStore, which newInstance passes as the fifth argument. The field name and
   * the type differ, and only the type and the position decide what the NavigationHelperImpl
   * constructor receives.
   */
  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  /**
   * Supplies the WarningSoundSettings passed as the sixth argument. As with the field above, the
   * name does not describe the type it holds.
   */
  private final Provider<WarningSoundSettings> soundLevelRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DirectionRepository> directionRepositoryProvider;

  private final Provider<LocationService> locationManagerProvider;

  /**
   * This is the first of two WhitelistRepository providers and feeds the tenth argument, while
   * whitelistRepositoryProvider feeds the thirteenth. Both have the same type, so swapping them in
   * any list would still compile but hand each dependency to the other parameter.
   */
  private final Provider<WhitelistRepository> deviceWhitelistRepositoryProvider;

  private final Provider<DeviceInfoProvider> phoneInfoProvider;

  private final Provider<AuthSessionStore> authenticationRepositoryProvider;

  private final Provider<WhitelistRepository> whitelistRepositoryProvider;

  private final Provider<AnalyticsListener> analyticsProvider;

  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<NavigationStatsTracker> eventNavigationStoppedProvider;

  private final Provider<TripEventTracker> eventNavigationStartedProvider;

  /**
   * The parameter order here must match create, get and newInstance, because each of those passes
   * values on by position only.
   */
  public NavigationHelperImpl_Factory(Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<VoiceAnnouncer> textToSpeechHelperProvider,
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<WarningSoundSettings> soundLevelRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<DirectionRepository> directionRepositoryProvider,
      Provider<LocationService> locationManagerProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider,
      Provider<DeviceInfoProvider> phoneInfoProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider,
      Provider<WhitelistRepository> whitelistRepositoryProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<NavigationStatsTracker> eventNavigationStoppedProvider,
      Provider<TripEventTracker> eventNavigationStartedProvider) {
    this.contextProvider = contextProvider;
    this.resourceProvider = resourceProvider;
    this.textToSpeechHelperProvider = textToSpeechHelperProvider;
    this.navigationSettingsRepositoryProvider = navigationSettingsRepositoryProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
    this.soundLevelRepositoryProvider = soundLevelRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.directionRepositoryProvider = directionRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.deviceWhitelistRepositoryProvider = deviceWhitelistRepositoryProvider;
    this.phoneInfoProvider = phoneInfoProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.whitelistRepositoryProvider = whitelistRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventProvider = eventProvider;
    this.eventNavigationStoppedProvider = eventNavigationStoppedProvider;
    this.eventNavigationStartedProvider = eventNavigationStartedProvider;
  }

  /**
   * Calls get() on all seventeen providers left to right, as Java evaluates arguments, then builds
   * through newInstance. Because newInstance uses new, each call returns a distinct
   * NavigationHelperImpl, and any reuse must come from whatever wraps this factory. If one
   * provider throws, the later ones are not called and no instance is made.
   */
  @Override
  public NavigationHelperImpl get() {
    return newInstance(contextProvider.get(), resourceProvider.get(), textToSpeechHelperProvider.get(), navigationSettingsRepositoryProvider.get(), featureManifestRepositoryProvider.get(), soundLevelRepositoryProvider.get(), gsonProvider.get(), directionRepositoryProvider.get(), locationManagerProvider.get(), deviceWhitelistRepositoryProvider.get(), phoneInfoProvider.get(), authenticationRepositoryProvider.get(), whitelistRepositoryProvider.get(), analyticsProvider.get(), eventProvider.get(), eventNavigationStoppedProvider.get(), eventNavigationStartedProvider.get());
  }

  /**
   * Only forwards to the constructor and resolves no provider, so it can be called before any
   * dependency exists.
   */
  public static NavigationHelperImpl_Factory create(Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<VoiceAnnouncer> textToSpeechHelperProvider,
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<WarningSoundSettings> soundLevelRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<DirectionRepository> directionRepositoryProvider,
      Provider<LocationService> locationManagerProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider,
      Provider<DeviceInfoProvider> phoneInfoProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider,
      Provider<WhitelistRepository> whitelistRepositoryProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<NavigationStatsTracker> eventNavigationStoppedProvider,
      Provider<TripEventTracker> eventNavigationStartedProvider) {
    return new NavigationHelperImpl_Factory(contextProvider, resourceProvider, textToSpeechHelperProvider, navigationSettingsRepositoryProvider, featureManifestRepositoryProvider, soundLevelRepositoryProvider, gsonProvider, directionRepositoryProvider, locationManagerProvider, deviceWhitelistRepositoryProvider, phoneInfoProvider, authenticationRepositoryProvider, whitelistRepositoryProvider, analyticsProvider, eventProvider, eventNavigationStoppedProvider, eventNavigationStartedProvider);
  }

  /**
   * Takes already resolved dependencies and passes them to the NavigationHelperImpl constructor in
   * the same order, so it can be used without any providers. The two WhitelistRepository
   * arguments, tenth and thirteenth, are told apart only by their position.
   */
  public static NavigationHelperImpl newInstance(Context context, ResourceProvider resourceProvider,
      VoiceAnnouncer textToSpeechHelper,
      NavigationSettingsRepository navigationSettingsRepository, SettingsStore featureManifestRepository,
      WarningSoundSettings soundLevelRepository, Gson gson,
      DirectionRepository directionRepository, LocationService locationManager,
      WhitelistRepository deviceWhitelistRepository, DeviceInfoProvider phoneInfo,
      AuthSessionStore authenticationRepository, WhitelistRepository whitelistRepository,
      AnalyticsListener analytics, WarningEventProvider event,
      NavigationStatsTracker eventNavigationStopped, TripEventTracker eventNavigationStarted) {
    return new NavigationHelperImpl(context, resourceProvider, textToSpeechHelper, navigationSettingsRepository, featureManifestRepository, soundLevelRepository, gson, directionRepository, locationManager, deviceWhitelistRepository, phoneInfo, authenticationRepository, whitelistRepository, analytics, event, eventNavigationStopped, eventNavigationStarted);
  }
}
