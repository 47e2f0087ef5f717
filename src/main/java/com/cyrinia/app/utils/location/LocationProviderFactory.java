/*
 * Supplies new CountryCodeValidatorImpl objects to Dagger, each built from a LocationRepository
 * that get() takes from its provider; create() and newInstance() give the provider-based and
 * value-based ways in.
 */
package com.cyrinia.app.utils.location;

import dagger.internal.Factory;


import javax.inject.Provider;

public final class LocationProviderFactory
    implements Factory<CountryCodeValidatorImpl> {
  /**
   * Provides the LocationRepository passed to every CountryCodeValidatorImpl this factory builds.
   */
  private final Provider<LocationRepository> settingsProvider;

  public LocationProviderFactory(Provider<LocationRepository> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CountryCodeValidatorImpl get() {
    return newInstance(settingsProvider.get());
  }

  public static LocationProviderFactory create(
      Provider<LocationRepository> settingsProvider) {
    return new LocationProviderFactory(settingsProvider);
  }

  public static CountryCodeValidatorImpl newInstance(LocationRepository settings) {
    return new CountryCodeValidatorImpl(settings);
  }
}
