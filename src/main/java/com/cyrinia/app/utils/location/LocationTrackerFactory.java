/*
 * Builds a new DistanceFormatter for Dagger on each get() call from a CountryCodeValidator
 * resolved through its provider; create() wraps the provider and newInstance() constructs from a
 * ready value.
 */
package com.cyrinia.app.utils.location;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationTrackerFactory
    implements Factory<DistanceFormatter> {
  /**
   * Typed to CountryCodeValidator rather than to a concrete implementation, so the
   * DistanceFormatter gets whatever object the binding behind this provider returns.
   */
  private final Provider<CountryCodeValidator> countryCodeValidatorProvider;

  public LocationTrackerFactory(
      Provider<CountryCodeValidator> countryCodeValidatorProvider) {
    this.countryCodeValidatorProvider = countryCodeValidatorProvider;
  }

  @Override
  public DistanceFormatter get() {
    return newInstance(countryCodeValidatorProvider.get());
  }

  public static LocationTrackerFactory create(
      Provider<CountryCodeValidator> countryCodeValidatorProvider) {
    return new LocationTrackerFactory(countryCodeValidatorProvider);
  }

  public static DistanceFormatter newInstance(
      CountryCodeValidator countryCodeValidator) {
    return new DistanceFormatter(countryCodeValidator);
  }
}
