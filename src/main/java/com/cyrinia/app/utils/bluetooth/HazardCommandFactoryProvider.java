/*
 * Supplies the hazard PayloadFactory binding. get resolves a CyriniaDeviceStateProvider and a
 * SoundLevelModifier, then provideInstance hands both to
 * BluetoothModule.provideHazardCommandFactory. The module's result passes through
 * checkNotNullFromProvides, so a null return fails immediately with NullPointerException.
 */
package com.cyrinia.app.utils.bluetooth;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload.PayloadFactory;
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HazardCommandFactoryProvider implements Factory<PayloadFactory> {
  private final Provider<CyriniaDeviceStateProvider> deviceStateProvider;

  private final Provider<SoundLevelModifier> soundLevelModifier;

  public HazardCommandFactoryProvider(
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<SoundLevelModifier> soundLevelModifier) {
    this.deviceStateProvider = deviceStateProvider;
    this.soundLevelModifier = soundLevelModifier;
  }

  public static HazardCommandFactoryProvider create(
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<SoundLevelModifier> soundLevelModifier) {
    return new HazardCommandFactoryProvider(deviceStateProvider, soundLevelModifier);
  }

  public static PayloadFactory provideInstance(
      CyriniaDeviceStateProvider deviceStateProvider, SoundLevelModifier soundLevelModifier) {
    // The two values are forwarded in the same order get supplies them. Whether each call yields a
    // distinct PayloadFactory is up to the module method.
    return Preconditions.checkNotNullFromProvides(
        BluetoothModule.provideHazardCommandFactory(
            deviceStateProvider, soundLevelModifier));
  }

  @Override
  public PayloadFactory get() {
    return provideInstance(deviceStateProvider.get(), soundLevelModifier.get());
  }
}
