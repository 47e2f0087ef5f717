/*
 * Builds BeaconScannerImpl objects for Dagger from five providers: an AltBeacon BeaconManager, a
 * Region, an Android Handler, a BeaconConnectionFactory and a NotificationFactory. The constructor
 * and create only store the providers. get resolves them and hands the values to newInstance,
 * which calls the scanner constructor in the same order. newInstance also serves callers that
 * already hold the values.
 */
package com.cyrinia.app.utils.beacon;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;

import notification.NotificationFactory;

public final class BeaconScannerImplFactory implements Factory<BeaconScannerImpl> {
  private final Provider<BeaconManager> beaconManager;

  /**
   * Supplies the AltBeacon Region handed to the scanner; which beacons it matches is decided
   * wherever that Region is built.
   */
  private final Provider<Region> region;

  private final Provider<Handler> handler;

  private final Provider<BeaconConnectionFactory> beaconConnectionFactory;

  private final Provider<NotificationFactory> notificationFactory;

  public BeaconScannerImplFactory(
      Provider<BeaconManager> beaconManager,
      Provider<Region> region,
      Provider<Handler> handler,
      Provider<BeaconConnectionFactory> beaconConnectionFactory,
      Provider<NotificationFactory> notificationFactory) {
    this.beaconManager = beaconManager;
    this.region = region;
    this.handler = handler;
    this.beaconConnectionFactory = beaconConnectionFactory;
    this.notificationFactory = notificationFactory;
  }

  public static BeaconScannerImplFactory create(
      Provider<BeaconManager> beaconManager,
      Provider<Region> region,
      Provider<Handler> handler,
      Provider<BeaconConnectionFactory> beaconConnectionFactory,
      Provider<NotificationFactory> notificationFactory) {
    return new BeaconScannerImplFactory(
        beaconManager, region, handler, beaconConnectionFactory, notificationFactory);
  }

  public static BeaconScannerImpl newInstance(
      BeaconManager beaconManager,
      Region region,
      Handler handler,
      BeaconConnectionFactory beaconConnectionFactory,
      NotificationFactory notificationFactory) {
    return new BeaconScannerImpl(
        beaconManager, region, handler, beaconConnectionFactory, notificationFactory);
  }

  @Override
  public BeaconScannerImpl get() {
    // Each call resolves all five providers left to right and constructs a new scanner, so sharing
    // a BeaconManager or Handler between scanners depends on those providers.
    return newInstance(
        beaconManager.get(),
        region.get(),
        handler.get(),
        beaconConnectionFactory.get(),
        notificationFactory.get());
  }
}
