/*
 * Supplies BeaconTracker objects to a Dagger graph from eleven providers held in fields. The
 * constructor and the static create only store the providers, and nothing is resolved until get().
 * get() asks each provider once, in a fixed order, and hands the results to newInstance, which
 * passes them to the BeaconTracker constructor in that same order. Code that already holds the
 * dependencies can call newInstance directly and skip the providers.
 */
package com.cyrinia.app.service.warnings.trackers;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import app.feature.SettingsStore;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.service.warnings.VersionStore;
import com.cyrinia.app.utils.beacon.BluetoothScanner;
import com.cyrinia.app.utils.device.WhitelistRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import firmware.FirmwareUpdater;

@SuppressWarnings("all")
public final class BeaconTrackerFactory implements Factory<BeaconTracker> {
  /**
   * This field and beaconScanner below share the type BluetoothScanner, so the compiler cannot
   * catch the two being swapped. Which scanner fills which constructor slot depends only on its
   * position in the argument lists.
   */
  private final Provider<BluetoothScanner> bluetoothScanner;

  private final Provider<BluetoothScanner> beaconScanner;

  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<VersionStore> deviceVersionRepository;

  private final Provider<FirmwareUpdater> firmwareUpdater;

  /**
   * The adapter and the Context come through providers like every other dependency, so they are
   * read when get() runs, not when the factory is built.
   */
  private final Provider<BluetoothAdapter> bluetoothAdapter;

  private final Provider<Context> context;

  private final Provider<WhitelistRepository> deviceWhitelistRepository;

  private final Provider<SettingsStore> featureManifestRepository;

  private final Provider<StoryRepository> storyRepository;

  private final Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider;

  public BeaconTrackerFactory(Provider<BluetoothScanner> bluetoothScanner,
      Provider<BluetoothScanner> beaconScanner, Provider<WarningEventProvider> eventProvider,
      Provider<VersionStore> deviceVersionRepository, Provider<FirmwareUpdater> firmwareUpdater,
      Provider<BluetoothAdapter> bluetoothAdapter, Provider<Context> context,
      Provider<WhitelistRepository> deviceWhitelistRepository,
      Provider<SettingsStore> featureManifestRepository,
      Provider<StoryRepository> storyRepository,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider) {
    this.bluetoothScanner = bluetoothScanner;
    this.beaconScanner = beaconScanner;
    this.eventProvider = eventProvider;
    this.deviceVersionRepository = deviceVersionRepository;
    this.firmwareUpdater = firmwareUpdater;
    this.bluetoothAdapter = bluetoothAdapter;
    this.context = context;
    this.deviceWhitelistRepository = deviceWhitelistRepository;
    this.featureManifestRepository = featureManifestRepository;
    this.storyRepository = storyRepository;
    this.cyriniaDeviceStateProvider = cyriniaDeviceStateProvider;
  }

  @Override
  public BeaconTracker get() {
    // Each call builds a new BeaconTracker with new and asks every provider again, so the tracker
    // gets whatever each provider returns at that moment. If a provider throws, the later
    // providers are not asked and no tracker is made.
    return newInstance(bluetoothScanner.get(), beaconScanner.get(), eventProvider.get(), deviceVersionRepository.get(), firmwareUpdater.get(), bluetoothAdapter.get(), context.get(), deviceWhitelistRepository.get(), featureManifestRepository.get(), storyRepository.get(), cyriniaDeviceStateProvider.get());
  }

  /**
   * create only wraps the providers and calls none of them, so the factory can exist before any
   * dependency can be built.
   */
  public static BeaconTrackerFactory create(Provider<BluetoothScanner> bluetoothScanner,
      Provider<BluetoothScanner> beaconScanner, Provider<WarningEventProvider> eventProvider,
      Provider<VersionStore> deviceVersionRepository, Provider<FirmwareUpdater> firmwareUpdater,
      Provider<BluetoothAdapter> bluetoothAdapter, Provider<Context> context,
      Provider<WhitelistRepository> deviceWhitelistRepository,
      Provider<SettingsStore> featureManifestRepository,
      Provider<StoryRepository> storyRepository,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider) {
    return new BeaconTrackerFactory(bluetoothScanner, beaconScanner, eventProvider, deviceVersionRepository, firmwareUpdater, bluetoothAdapter, context, deviceWhitelistRepository, featureManifestRepository, storyRepository, cyriniaDeviceStateProvider);
  }

  /**
   * The first two parameters share a type, so passing the scanners in the wrong order still
   * compiles. Keep this order in step with get() and with the BeaconTracker constructor.
   */
  public static BeaconTracker newInstance(BluetoothScanner bluetoothScanner,
      BluetoothScanner beaconScanner, WarningEventProvider eventProvider,
      VersionStore deviceVersionRepository, FirmwareUpdater firmwareUpdater,
      BluetoothAdapter bluetoothAdapter, Context context,
      WhitelistRepository deviceWhitelistRepository, SettingsStore featureManifestRepository,
      StoryRepository storyRepository, CyriniaDeviceStateProvider cyriniaDeviceStateProvider) {
    return new BeaconTracker(bluetoothScanner, beaconScanner, eventProvider, deviceVersionRepository, firmwareUpdater, bluetoothAdapter, context, deviceWhitelistRepository, featureManifestRepository, storyRepository, cyriniaDeviceStateProvider);
  }
}
