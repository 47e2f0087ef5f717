/*
 * Builds FirmwareUpdatePresenter instances from eight providers stored at construction. Each get()
 * call asks every provider for a value, in constructor-argument order, and hands the values to
 * newInstance, which calls the presenter constructor. create is a static equivalent of the
 * constructor. newInstance can be called directly with ready objects when no providers are at
 * hand. The factory holds nothing beyond its final provider fields, so one instance can serve any
 * number of get() calls.
 */
package com.cyrinia.app.firmwareupdate;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.device.WhitelistRepository;

import app.analytics.AnalyticsListener;
import battery.BatteryRepository;
import dagger.internal.Factory;
import app.device3.DeviceApi;
import firmware.FirmwareUpdater;

import javax.inject.Provider;

public final class FirmwareUpdatePresenter_Factory implements Factory<FirmwareUpdatePresenter> {
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<CyriniaDeviceStateProvider> initializerProvider;

  private final Provider<FirmwareUpdater> deviceProvider;

  /**
   * The presenter takes two CyriniaDeviceStateProvider arguments, second and fourth. Both providers
   * must be supplied even if they yield the same object.
   */
  private final Provider<CyriniaDeviceStateProvider> initializerProvider2;

  private final Provider<AnalyticsListener> userProvider;

  private final Provider<BatteryRepository> trackerProvider;

  private final Provider<WhitelistRepository> deviceManagerProvider;

  private final Provider<DeviceApi> settingsProvider;

  /**
   * Only stores the providers; none is called yet, so no dependency is created before get(). A
   * null provider would fail only at get() time, with a NullPointerException.
   */
  public FirmwareUpdatePresenter_Factory(Provider<WarningEventProvider> eventProvider,
      Provider<CyriniaDeviceStateProvider> initializerProvider,
      Provider<FirmwareUpdater> deviceProvider,
      Provider<CyriniaDeviceStateProvider> initializerProvider2,
      Provider<AnalyticsListener> userProvider, Provider<BatteryRepository> trackerProvider,
      Provider<WhitelistRepository> deviceManagerProvider,
      Provider<DeviceApi> settingsProvider) {
    this.eventProvider = eventProvider;
    this.initializerProvider = initializerProvider;
    this.deviceProvider = deviceProvider;
    this.initializerProvider2 = initializerProvider2;
    this.userProvider = userProvider;
    this.trackerProvider = trackerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static entry point equal to the constructor; it caches nothing, so two calls return two
   * independent factories.
   */
  public static FirmwareUpdatePresenter_Factory create(Provider<WarningEventProvider> eventProvider,
      Provider<CyriniaDeviceStateProvider> initializerProvider,
      Provider<FirmwareUpdater> deviceProvider,
      Provider<CyriniaDeviceStateProvider> initializerProvider2,
      Provider<AnalyticsListener> userProvider, Provider<BatteryRepository> trackerProvider,
      Provider<WhitelistRepository> deviceManagerProvider,
      Provider<DeviceApi> settingsProvider) {
    return new FirmwareUpdatePresenter_Factory(eventProvider, initializerProvider, deviceProvider, initializerProvider2, userProvider, trackerProvider, deviceManagerProvider, settingsProvider);
  }

  /**
   * Builds one presenter per call without touching any provider, and passes the values through
   * unchanged.
   */
  public static FirmwareUpdatePresenter newInstance(WarningEventProvider eventProvider,
      CyriniaDeviceStateProvider initializerProvider, FirmwareUpdater deviceProvider,
      CyriniaDeviceStateProvider initializerProvider2, AnalyticsListener userProvider,
      BatteryRepository trackerProvider, WhitelistRepository deviceManagerProvider,
      DeviceApi settingsProvider) {
    // Argument order must match the FirmwareUpdatePresenter constructor exactly. The two
    // CyriniaDeviceStateProvider values share a type, so swapping them would still compile.
    return new FirmwareUpdatePresenter(
    		eventProvider,
    		initializerProvider,
    		deviceProvider,
    		initializerProvider2,
    		userProvider,
    		trackerProvider,
    		deviceManagerProvider,
    		settingsProvider);
  }

  @Override
  public FirmwareUpdatePresenter get() {
    // Every call resolves all eight providers again and builds a new presenter. Whether two
    // presenters share a dependency therefore depends only on what each provider returns from
    // repeated get() calls.
    return newInstance(eventProvider.get(), initializerProvider.get(), deviceProvider.get(), initializerProvider2.get(), userProvider.get(), trackerProvider.get(), deviceManagerProvider.get(), settingsProvider.get());
  }
}
