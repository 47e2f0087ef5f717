/*
 * Supplies the CyriniaConnectionFactory binding from eleven dependencies spanning GATT connection
 * and I/O queueing, a Handler, a blacklist cache, warnings, analytics, device id, app update,
 * preferences, battery and the whitelist. The constructor and create only store the providers. get
 * resolves all eleven in order and passes them to provideInstance, which forwards them unchanged
 * to the module method and rejects a null result. The providers are resolved afresh on every get,
 * so any sharing of the connection factory or its dependencies comes from the providers and the
 * module, not from this class.
 */
package com.cyrinia.app.utils.bluetooth;

import android.os.Handler;

import app.analytics.AnalyticsListener;
import battery.BatteryRepository;
import app.preferences.PreferenceManager;

import com.cyrinia.app.appupdate.AppUpdateRepository;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.DeviceBlacklistCache;
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionFactory;
import com.cyrinia.app.utils.device.DeviceIdProvider;
import com.cyrinia.app.utils.device.WhitelistRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a CyriniaConnectionFactory through BluetoothModule.provideBluetoothController. The class
 * name and the module method name differ, so look for either when tracing this binding.
 */
public final class DeviceConnectionFactoryProvider implements Factory<CyriniaConnectionFactory> {
  /**
   * GattConnector is the type GattConnectorFactory in this package produces; this value is the
   * first argument to the module method.
   */
  private final Provider<GattConnector> gattConnector;

  /**
   * BluetoothGattIoQueueHandlerFactory is the type GattWriterFactory produces from
   * BluetoothModule.provideGattWriter; this value goes second.
   */
  private final Provider<BluetoothGattIoQueueHandlerFactory> bluetoothGattIoQueueHandlerFactory;

  private final Provider<Handler> handler;

  private final Provider<DeviceBlacklistCache> deviceBlacklistCache;

  private final Provider<WarningEventProvider> warningEventProvider;

  private final Provider<AnalyticsListener> analytics;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<AppUpdateRepository> appUpdateRepository;

  private final Provider<PreferenceManager> preferenceManager;

  private final Provider<BatteryRepository> batteryRepository;

  private final Provider<WhitelistRepository> whitelistRepository;

  /**
   * Stores the eleven providers without querying them; nothing is checked or resolved until get
   * runs.
   */
  public DeviceConnectionFactoryProvider(
      Provider<GattConnector> gattConnector,
      Provider<BluetoothGattIoQueueHandlerFactory> bluetoothGattIoQueueHandlerFactory,
      Provider<Handler> handler,
      Provider<DeviceBlacklistCache> deviceBlacklistCache,
      Provider<WarningEventProvider> warningEventProvider,
      Provider<AnalyticsListener> analytics,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<AppUpdateRepository> appUpdateRepository,
      Provider<PreferenceManager> preferenceManager,
      Provider<BatteryRepository> batteryRepository,
      Provider<WhitelistRepository> whitelistRepository) {
    this.gattConnector = gattConnector;
    this.bluetoothGattIoQueueHandlerFactory = bluetoothGattIoQueueHandlerFactory;
    // The Handler is passed third; which thread it posts to is set by the binding that supplies
    // it.
    this.handler = handler;
    this.deviceBlacklistCache = deviceBlacklistCache;
    this.warningEventProvider = warningEventProvider;
    this.analytics = analytics;
    this.deviceIdProvider = deviceIdProvider;
    this.appUpdateRepository = appUpdateRepository;
    this.preferenceManager = preferenceManager;
    this.batteryRepository = batteryRepository;
    this.whitelistRepository = whitelistRepository;
  }

  public static DeviceConnectionFactoryProvider create(
      Provider<GattConnector> gattConnector,
      Provider<BluetoothGattIoQueueHandlerFactory> bluetoothGattIoQueueHandlerFactory,
      Provider<Handler> handler,
      Provider<DeviceBlacklistCache> deviceBlacklistCache,
      Provider<WarningEventProvider> warningEventProvider,
      Provider<AnalyticsListener> analytics,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<AppUpdateRepository> appUpdateRepository,
      Provider<PreferenceManager> preferenceManager,
      Provider<BatteryRepository> batteryRepository,
      Provider<WhitelistRepository> whitelistRepository) {
    return new DeviceConnectionFactoryProvider(
        gattConnector,
        bluetoothGattIoQueueHandlerFactory,
        handler,
        deviceBlacklistCache,
        warningEventProvider,
        analytics,
        deviceIdProvider,
        appUpdateRepository,
        preferenceManager,
        batteryRepository,
        whitelistRepository);
  }

  /**
   * Can be called directly with ready-made values to obtain a connection factory outside the
   * graph, and the same null check applies there.
   */
  public static CyriniaConnectionFactory provideInstance(
      GattConnector gattConnector,
      BluetoothGattIoQueueHandlerFactory bluetoothGattIoQueueHandlerFactory,
      Handler handler,
      DeviceBlacklistCache deviceBlacklistCache,
      WarningEventProvider warningEventProvider,
      AnalyticsListener analytics,
      DeviceIdProvider deviceIdProvider,
      AppUpdateRepository appUpdateRepository,
      PreferenceManager preferenceManager,
      BatteryRepository batteryRepository,
      WhitelistRepository whitelistRepository) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException here
    // rather than letting a null connection factory reach injected classes.
    return Preconditions.checkNotNullFromProvides(
        BluetoothModule.provideBluetoothController(
            gattConnector,
            bluetoothGattIoQueueHandlerFactory,
            handler,
            deviceBlacklistCache,
            warningEventProvider,
            analytics,
            deviceIdProvider,
            appUpdateRepository,
            preferenceManager,
            batteryRepository,
            whitelistRepository));
  }

  @Override
  public CyriniaConnectionFactory get() {
    // Arguments are evaluated left to right, so the GATT connector provider is queried first and
    // the whitelist provider last. An exception from any provider ends the call before the module
    // method runs.
    return provideInstance(
        gattConnector.get(),
        bluetoothGattIoQueueHandlerFactory.get(),
        handler.get(),
        deviceBlacklistCache.get(),
        warningEventProvider.get(),
        analytics.get(),
        deviceIdProvider.get(),
        appUpdateRepository.get(),
        preferenceManager.get(),
        batteryRepository.get(),
        whitelistRepository.get());
  }
}
