/*
 * Builds MyDevicesPresenter objects for Dagger from twelve providers covering context, device and
 * Bluetooth state, warnings, notifications, battery, permissions, firmware, the Bluetooth adapter,
 * the auth session and the device whitelist. The constructor and create only store the providers,
 * and nothing is resolved until get. get pulls one value from each provider and hands them to
 * newInstance, which calls the presenter constructor. newInstance can also be called with
 * ready-made values, skipping the providers. The parameter order is the same in all four
 * signatures and must stay in step with MyDevicesPresenter's constructor.
 */
package com.cyrinia.app.utilityactivity.my_devices;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import battery.BatteryRepository;
import firmware.FirmwareUpdater;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.app.initializers.StateProvider;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.device.WhitelistRepository;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.permission.PermissionController;
import com.cyrinia.app.utils.permission.PermissionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyDevicesPresenterFactory implements Factory<MyDevicesPresenter> {
  /**
   * Each field holds a Provider rather than the dependency itself, so resolution is deferred to
   * get and repeated on every call.
   */
  private final Provider<Context> context;

  private final Provider<CyriniaDeviceStateProvider> deviceStateProvider;

  private final Provider<WarningEventProvider> eventProvider;

  /**
   * Typed StateProvider, a different declared type from deviceStateProvider above, and it fills
   * the fourth constructor slot; keep the two apart when reordering.
   */
  private final Provider<StateProvider> bluetoothStateProvider;

  private final Provider<NotificationManagerCompat> notificationManager;

  private final Provider<BatteryRepository> batteryRepository;

  private final Provider<PermissionController> permissionController;

  private final Provider<PermissionProvider> permissionProvider;

  private final Provider<FirmwareUpdater> firmwareUpdater;

  private final Provider<BluetoothAdapter> bluetoothAdapter;

  private final Provider<AuthSessionStore> authSessionStore;

  private final Provider<WhitelistRepository> whitelistRepository;

  /**
   * Stores the providers as given without calling them or checking for null; a null provider only
   * fails later, when get dereferences it.
   */
  public MyDevicesPresenterFactory(
      Provider<Context> context,
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<StateProvider> bluetoothStateProvider,
      Provider<NotificationManagerCompat> notificationManager,
      Provider<BatteryRepository> batteryRepository,
      Provider<PermissionController> permissionController,
      Provider<PermissionProvider> permissionProvider,
      Provider<FirmwareUpdater> firmwareUpdater,
      Provider<BluetoothAdapter> bluetoothAdapter,
      Provider<AuthSessionStore> authSessionStore,
      Provider<WhitelistRepository> whitelistRepository) {
    this.context = context;
    this.deviceStateProvider = deviceStateProvider;
    this.eventProvider = eventProvider;
    this.bluetoothStateProvider = bluetoothStateProvider;
    this.notificationManager = notificationManager;
    this.batteryRepository = batteryRepository;
    this.permissionController = permissionController;
    this.permissionProvider = permissionProvider;
    this.firmwareUpdater = firmwareUpdater;
    this.bluetoothAdapter = bluetoothAdapter;
    this.authSessionStore = authSessionStore;
    this.whitelistRepository = whitelistRepository;
  }

  /**
   * Static entry point equivalent to the constructor; it allocates a new factory on every call
   * rather than sharing one.
   */
  public static MyDevicesPresenterFactory create(
      Provider<Context> context,
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<StateProvider> bluetoothStateProvider,
      Provider<NotificationManagerCompat> notificationManager,
      Provider<BatteryRepository> batteryRepository,
      Provider<PermissionController> permissionController,
      Provider<PermissionProvider> permissionProvider,
      Provider<FirmwareUpdater> firmwareUpdater,
      Provider<BluetoothAdapter> bluetoothAdapter,
      Provider<AuthSessionStore> authSessionStore,
      Provider<WhitelistRepository> whitelistRepository) {
    return new MyDevicesPresenterFactory(
        context,
        deviceStateProvider,
        eventProvider,
        bluetoothStateProvider,
        notificationManager,
        batteryRepository,
        permissionController,
        permissionProvider,
        firmwareUpdater,
        bluetoothAdapter,
        authSessionStore,
        whitelistRepository);
  }

  /**
   * Passes each argument straight through in the same position, so adding or reordering a
   * dependency means editing the fields, the constructor, create, this method and get together.
   */
  public static MyDevicesPresenter newInstance(
      Context context,
      CyriniaDeviceStateProvider deviceStateProvider,
      WarningEventProvider eventProvider,
      StateProvider bluetoothStateProvider,
      NotificationManagerCompat notificationManager,
      BatteryRepository batteryRepository,
      PermissionController permissionController,
      PermissionProvider permissionProvider,
      FirmwareUpdater firmwareUpdater,
      BluetoothAdapter bluetoothAdapter,
      AuthSessionStore authSessionStore,
      WhitelistRepository whitelistRepository) {
    return new MyDevicesPresenter(
        context,
        deviceStateProvider,
        eventProvider,
        bluetoothStateProvider,
        notificationManager,
        batteryRepository,
        permissionController,
        permissionProvider,
        firmwareUpdater,
        bluetoothAdapter,
        authSessionStore,
        whitelistRepository);
  }

  @Override
  public MyDevicesPresenter get() {
    // Java evaluates these arguments left to right, so the providers are queried in declaration
    // order. If one throws, the later ones are not queried and no presenter is built. Every
    // successful call constructs a fresh presenter; any sharing comes only from what the providers
    // return.
    return newInstance(
        context.get(),
        deviceStateProvider.get(),
        eventProvider.get(),
        bluetoothStateProvider.get(),
        notificationManager.get(),
        batteryRepository.get(),
        permissionController.get(),
        permissionProvider.get(),
        firmwareUpdater.get(),
        bluetoothAdapter.get(),
        authSessionStore.get(),
        whitelistRepository.get());
  }
}
