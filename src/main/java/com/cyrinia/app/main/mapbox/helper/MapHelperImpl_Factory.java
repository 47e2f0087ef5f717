/*
 * Builds MapHelperImpl objects from seven Providers: an Android Context, a LocationService, a Gson
 * instance, navigation settings, a ResourceProvider, and the speed camera and road hazard
 * notification repositories. The constructor and create only keep the providers. get fetches one
 * value from each provider and passes them through newInstance to the MapHelperImpl constructor in
 * a fixed order.
 */
package com.cyrinia.app.main.mapbox.helper;

import android.content.Context;

import app.common.ResourceProvider;

import com.google.gson.Gson;
import com.cyrinia.app.main.settings.NavigationSettingsRepository;
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository;
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository;
import com.cyrinia.app.utils.location.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapHelperImpl_Factory implements Factory<MapHelperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationService> locationManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider;

  /**
   * The field has the same name as the type it supplies, but it holds a Provider. Calling get on
   * it inside get returns the ResourceProvider that is passed on.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider;
  private final Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider;

  /**
   * Stores the providers without calling any of them. The speed camera repository comes before the
   * road hazard repository here, as it does in every method below.
   */
  public MapHelperImpl_Factory(Provider<Context> contextProvider,
      Provider<LocationService> locationManagerProvider,
      Provider<Gson> gsonProvider, Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider, Provider<ResourceProvider> resourceProvider,
      Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider,
      Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.gsonProvider = gsonProvider;
    this.navigationSettingsRepositoryProvider = navigationSettingsRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.speedCameraRepositoryProvider = speedCameraRepositoryProvider;
    this.roadHazardRepositoryProvider = roadHazardRepositoryProvider;
  }

  public static MapHelperImpl_Factory create(Provider<Context> contextProvider,
      Provider<LocationService> locationManagerProvider,
      Provider<Gson> gsonProvider, Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider, Provider<ResourceProvider> resourceProvider,
      Provider<SpeedCameraNotificationRepository> speedCameraRepositoryProvider,
      Provider<RoadHazardNotificationRepository> roadHazardRepositoryProvider) {
    return new MapHelperImpl_Factory(contextProvider, locationManagerProvider, gsonProvider, navigationSettingsRepositoryProvider, resourceProvider, speedCameraRepositoryProvider, roadHazardRepositoryProvider);
  }

  /**
   * Passes its arguments to the MapHelperImpl constructor unchanged and in the same order. The two
   * notification repositories have different types, so mixing them up in a call would not compile.
   */
  public static MapHelperImpl newInstance(Context context, LocationService locationManager,
      Gson gson, NavigationSettingsRepository navigationSettingsRepository, ResourceProvider resourceProvider,
      SpeedCameraNotificationRepository speedCameraRepository, RoadHazardNotificationRepository roadHazardRepository) {
    return new MapHelperImpl(context, locationManager, gson, navigationSettingsRepository, resourceProvider, speedCameraRepository, roadHazardRepository);
  }

  @Override
  public MapHelperImpl get() {
    // Each call creates a new MapHelperImpl from seven provider lookups, made from left to right.
    // Whether the Context, Gson or repositories it receives are shared between calls depends on
    // how those providers are bound.
    return newInstance(contextProvider.get(), locationManagerProvider.get(), gsonProvider.get(), navigationSettingsRepositoryProvider.get() , resourceProvider.get(), speedCameraRepositoryProvider.get(), roadHazardRepositoryProvider.get());
  }
}
