/*
 * Supplies the AltBeacon Region from ServiceModule.provideBeaconRegion, which takes no inputs, so
 * one shared factory instance serves every caller.
 */
package com.cyrinia.app.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.altbeacon.beacon.Region;

public final class RegionFactory implements Factory<Region> {
  public static RegionFactory create() {
    return RegionFactoryHolder.getInstance();
  }

  public static Region provideRegion() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideBeaconRegion());
  }

  @Override
  public Region get() {
    return provideRegion();
  }

  /**
   * The JVM creates INSTANCE once, when getInstance is first called.
   */
  private static final class RegionFactoryHolder {
    private static final RegionFactory INSTANCE = new RegionFactory();

    static RegionFactory getInstance() {
      return INSTANCE;
    }
  }
}
