/*
 * Supplies a FusedLocationProviderClient to Dagger by resolving a Context from its provider and
 * passing it to LocationModule.provideFusedLocationProviderClient.
 */
package com.cyrinia.app.utils.location;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationServiceFactory implements Factory<FusedLocationProviderClient> {
  private final Provider<Context> contextProvider;

  public LocationServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideLocationService(contextProvider.get());
  }

  public static LocationServiceFactory create(Provider<Context> contextProvider) {
    return new LocationServiceFactory(contextProvider);
  }

  /**
   * The module method is called on every request, so reuse of one client depends on that method or
   * on scoping outside this class. A null return makes checkNotNullFromProvides throw a
   * NullPointerException.
   */
  public static FusedLocationProviderClient provideLocationService(Context context) {
    return Preconditions.checkNotNullFromProvides(
        LocationModule.provideFusedLocationProviderClient(context));
  }
}
