/*
 * Supplies a BeaconConnectionFactory for Dagger from a Context, handing creation to
 * ServiceModule.provideBeaconScanner.
 */
package com.cyrinia.app.service;

import android.content.Context;

import com.cyrinia.app.utils.beacon.BeaconConnectionFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BeaconProviderFactory implements Factory<BeaconConnectionFactory> {
  private final Provider<Context> contextProvider;

  public BeaconProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BeaconProviderFactory create(Provider<Context> contextProvider) {
    return new BeaconProviderFactory(contextProvider);
  }

  public static BeaconConnectionFactory provideBeacon(Context context) {
    // The module result is checked for null here, so a null return becomes an immediate
    // NullPointerException rather than a later failure in a consumer.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideBeaconScanner(context));
  }

  @Override
  public BeaconConnectionFactory get() {
    // Asks the context provider again on each call.
    return provideBeacon(contextProvider.get());
  }
}
