/*
 * Builds DirectionRepository instances for Dagger from a DirectionApi, a MapHelper and a
 * LanguageProvider, each held as a Provider. The constructor and create only store the providers.
 * get() resolves all three and passes them to newInstance, which calls the DirectionRepository
 * constructor with new, so each get() yields a fresh repository.
 */
package com.cyrinia.app.main.mapbox.route;

import com.cyrinia.app.main.mapbox.helper.MapHelper;
import com.cyrinia.app.main.mapbox.remote.DirectionApi;
import com.cyrinia.app.utils.location.LanguageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectionRepository_Factory implements Factory<DirectionRepository> {
  private final Provider<DirectionApi> directionApiProvider;

  private final Provider<MapHelper> mapHelperProvider;

  /**
   * Supplies the LanguageProvider, which reaches the DirectionRepository constructor as its third
   * argument, named locale.
   */
  private final Provider<LanguageProvider> localeProvider;

  public DirectionRepository_Factory(Provider<DirectionApi> directionApiProvider,
      Provider<MapHelper> mapHelperProvider, Provider<LanguageProvider> localeProvider) {
    this.directionApiProvider = directionApiProvider;
    this.mapHelperProvider = mapHelperProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public DirectionRepository get() {
    return newInstance(directionApiProvider.get(), mapHelperProvider.get(), localeProvider.get());
  }

  public static DirectionRepository_Factory create(Provider<DirectionApi> directionApiProvider,
      Provider<MapHelper> mapHelperProvider, Provider<LanguageProvider> localeProvider) {
    return new DirectionRepository_Factory(directionApiProvider, mapHelperProvider, localeProvider);
  }

  public static DirectionRepository newInstance(DirectionApi directionApi, MapHelper mapHelper,
      LanguageProvider locale) {
    return new DirectionRepository(directionApi, mapHelper, locale);
  }
}
