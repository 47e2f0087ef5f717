/*
 * Builds BluetoothScannerImpl objects for Dagger from seven providers: the Bluetooth adapter, an
 * RxJava Scheduler, preferences, analytics, the device whitelist, the story repository and the
 * device state provider. The constructor and create only keep the providers. get resolves them and
 * passes the values to newInstance, which calls the scanner constructor with the same positional
 * order. newInstance also serves callers that hold ready-made values.
 */
package com.cyrinia.app.utils.beacon;

import android.bluetooth.BluetoothAdapter;

import app.analytics.AnalyticsListener;
import app.preferences.PreferenceManager;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.utils.device.WhitelistRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class BluetoothScannerImplFactory implements Factory<BluetoothScannerImpl> {
  private final Provider<BluetoothAdapter> bluetoothAdapter;

  /**
   * Typed Scheduler and named scheduler. It is passed second to the scanner constructor.
   */
  private final Provider<Scheduler> scheduler;

  private final Provider<PreferenceManager> preferenceManager;

  private final Provider<AnalyticsListener> analytics;

  private final Provider<WhitelistRepository> deviceWhitelistRepository;

  private final Provider<StoryRepository> storyRepository;

  private final Provider<CyriniaDeviceStateProvider> deviceStateProvider;

  /**
   * Stores the seven providers without resolving them or checking them for null; a null provider
   * surfaces only when get dereferences it.
   */
  public BluetoothScannerImplFactory(
      Provider<BluetoothAdapter> bluetoothAdapter,
      Provider<Scheduler> scheduler,
      Provider<PreferenceManager> preferenceManager,
      Provider<AnalyticsListener> analytics,
      Provider<WhitelistRepository> deviceWhitelistRepository,
      Provider<StoryRepository> storyRepository,
      Provider<CyriniaDeviceStateProvider> deviceStateProvider) {
    this.bluetoothAdapter = bluetoothAdapter;
    this.scheduler = scheduler;
    this.preferenceManager = preferenceManager;
    this.analytics = analytics;
    this.deviceWhitelistRepository = deviceWhitelistRepository;
    this.storyRepository = storyRepository;
    this.deviceStateProvider = deviceStateProvider;
  }

  public static BluetoothScannerImplFactory create(
      Provider<BluetoothAdapter> bluetoothAdapter,
      Provider<Scheduler> scheduler,
      Provider<PreferenceManager> preferenceManager,
      Provider<AnalyticsListener> analytics,
      Provider<WhitelistRepository> deviceWhitelistRepository,
      Provider<StoryRepository> storyRepository,
      Provider<CyriniaDeviceStateProvider> deviceStateProvider) {
    return new BluetoothScannerImplFactory(
        bluetoothAdapter,
        scheduler,
        preferenceManager,
        analytics,
        deviceWhitelistRepository,
        storyRepository,
        deviceStateProvider);
  }

  /**
   * Keep this argument order in line with the BluetoothScannerImpl constructor, create and get. A
   * new dependency has to be added to all of them, plus a field.
   */
  public static BluetoothScannerImpl newInstance(
      BluetoothAdapter bluetoothAdapter,
      Scheduler scheduler,
      PreferenceManager preferenceManager,
      AnalyticsListener analytics,
      WhitelistRepository deviceWhitelistRepository,
      StoryRepository storyRepository,
      CyriniaDeviceStateProvider deviceStateProvider) {
    return new BluetoothScannerImpl(
        bluetoothAdapter,
        scheduler,
        preferenceManager,
        analytics,
        deviceWhitelistRepository,
        storyRepository,
        deviceStateProvider);
  }

  @Override
  public BluetoothScannerImpl get() {
    // Arguments are evaluated left to right, so the adapter provider is queried first and the
    // device state provider last. A provider that throws stops the call before any scanner exists,
    // and each successful call builds a new one.
    return newInstance(
        bluetoothAdapter.get(),
        scheduler.get(),
        preferenceManager.get(),
        analytics.get(),
        deviceWhitelistRepository.get(),
        storyRepository.get(),
        deviceStateProvider.get());
  }
}
