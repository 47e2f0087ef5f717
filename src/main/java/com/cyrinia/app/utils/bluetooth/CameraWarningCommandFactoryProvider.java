/*
 * Supplies the camera warning PayloadFactory binding by resolving a CyriniaDeviceStateProvider and
 * a SoundLevelModifier and passing them to BluetoothModule.provideCameraWarningCommandFactory. It
 * mirrors the camera confirm and both hazard providers in this package line for line, except for
 * the module method it calls.
 */
package com.cyrinia.app.utils.bluetooth;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload.PayloadFactory;
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraWarningCommandFactoryProvider implements Factory<PayloadFactory> {
  private final Provider<CyriniaDeviceStateProvider> deviceStateProvider;

  private final Provider<SoundLevelModifier> soundLevelModifier;

  public CameraWarningCommandFactoryProvider(
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<SoundLevelModifier> soundLevelModifier) {
    this.deviceStateProvider = deviceStateProvider;
    this.soundLevelModifier = soundLevelModifier;
  }

  public static CameraWarningCommandFactoryProvider create(
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<SoundLevelModifier> soundLevelModifier) {
    return new CameraWarningCommandFactoryProvider(deviceStateProvider, soundLevelModifier);
  }

  public static PayloadFactory provideInstance(
      CyriniaDeviceStateProvider deviceStateProvider, SoundLevelModifier soundLevelModifier) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of provideInstance never receive null. The module alone decides whether the factory is fresh
    // or reused.
    return Preconditions.checkNotNullFromProvides(
        BluetoothModule.provideCameraWarningCommandFactory(
            deviceStateProvider, soundLevelModifier));
  }

  @Override
  public PayloadFactory get() {
    return provideInstance(deviceStateProvider.get(), soundLevelModifier.get());
  }
}
