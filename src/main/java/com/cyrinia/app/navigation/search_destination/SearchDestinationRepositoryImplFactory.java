/*
 * Creates SearchDestinationRepositoryImpl objects for Dagger from an Android Context, a ConfigApi
 * and a LocationService. The constructor or create stores the three providers. Each get reads
 * every provider once and hands the values to newInstance, which runs the repository constructor.
 */
package com.cyrinia.app.navigation.search_destination;

import android.content.Context;

import com.cyrinia.app.utils.location.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

import config.ConfigApi;

public final class SearchDestinationRepositoryImplFactory implements Factory<SearchDestinationRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigApi> configApiProvider;

  private final Provider<LocationService> locationServiceProvider;

  public SearchDestinationRepositoryImplFactory(Provider<Context> contextProvider,
      Provider<ConfigApi> configApiProvider,
      Provider<LocationService> locationServiceProvider) {
    this.contextProvider = contextProvider;
    this.configApiProvider = configApiProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  public static SearchDestinationRepositoryImplFactory create(Provider<Context> contextProvider,
      Provider<ConfigApi> configApiProvider, Provider<LocationService> locationServiceProvider) {
    return new SearchDestinationRepositoryImplFactory(contextProvider, configApiProvider, locationServiceProvider);
  }

  /**
   * Arguments go by position, so their order must match the repository constructor: context,
   * config API, location service.
   */
  public static SearchDestinationRepositoryImpl newInstance(Context context, ConfigApi configApi,
      LocationService locationService) {
    return new SearchDestinationRepositoryImpl(context, configApi, locationService);
  }

  @Override
  public SearchDestinationRepositoryImpl get() {
    // Nothing is cached here, so repeated get calls construct separate repositories.
    return newInstance(contextProvider.get(), configApiProvider.get(), locationServiceProvider.get());
  }
}
