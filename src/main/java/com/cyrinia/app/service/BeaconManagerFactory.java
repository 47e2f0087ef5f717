/*
 * Supplies the AltBeacon BeaconManager for Dagger by passing a Context to
 * ServiceModule.provideBeaconManager.
 */
package com.cyrinia.app.service;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.altbeacon.beacon.BeaconManager;

public final class BeaconManagerFactory implements Factory<BeaconManager> {
  private final Provider<Context> contextProvider;

  public BeaconManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BeaconManagerFactory create(Provider<Context> contextProvider) {
    return new BeaconManagerFactory(contextProvider);
  }

  public static BeaconManager provideBeaconManager(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null BeaconManager.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideBeaconManager(context));
  }

  @Override
  public BeaconManager get() {
    // The context is resolved again on each call.
    return provideBeaconManager(contextProvider.get());
  }
}
