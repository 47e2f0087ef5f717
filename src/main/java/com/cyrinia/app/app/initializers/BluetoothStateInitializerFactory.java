/*
 * Builds BluetoothStateInitializer objects for Dagger. The constructor or create stores four
 * providers. Each get() resolves them in a fixed order: event provider, device state provider, BLE
 * checker, then Bluetooth adapter. It passes the four values to newInstance, which calls the
 * constructor. newInstance can be used directly when the values are already at hand.
 */
package com.cyrinia.app.app.initializers;

import android.bluetooth.BluetoothAdapter;

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.bluetooth.BluetoothLeChecker;

import javax.inject.Provider;

public final class BluetoothStateInitializerFactory implements dagger.internal.Factory<BluetoothStateInitializer> {
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<CyriniaDeviceStateProvider> deviceStateProvider;

  private final Provider<BluetoothLeChecker> bleCheckerProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  public BluetoothStateInitializerFactory(Provider<WarningEventProvider> eventProvider,
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<BluetoothLeChecker> bleCheckerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.eventProvider = eventProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.bleCheckerProvider = bleCheckerProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  /**
   * Returns a new BluetoothStateInitializer on every call. Whether the four dependencies are
   * shared between calls depends on how their providers are bound, not on this class.
   */
  @Override
  public BluetoothStateInitializer get() {
    return newInstance(eventProvider.get(), deviceStateProvider.get(), bleCheckerProvider.get(), bluetoothAdapterProvider.get());
  }

  public static BluetoothStateInitializerFactory create(
      Provider<WarningEventProvider> eventProvider,
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<BluetoothLeChecker> bleCheckerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new BluetoothStateInitializerFactory(eventProvider, deviceStateProvider, bleCheckerProvider, bluetoothAdapterProvider);
  }

  public static BluetoothStateInitializer newInstance(WarningEventProvider eventProvider,
      CyriniaDeviceStateProvider deviceStateProvider, BluetoothLeChecker bleChecker,
      BluetoothAdapter bluetoothAdapter) {
    return new BluetoothStateInitializer(eventProvider, deviceStateProvider, bleChecker, bluetoothAdapter);
  }
}
