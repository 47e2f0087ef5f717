/*
 * Supplies the camera confirmation PayloadFactory binding. get resolves the device state provider
 * and the sound level modifier. provideInstance then passes both to
 * BluetoothModule.provideCameraConfirmCommandFactory and rejects a null result through
 * checkNotNullFromProvides. The camera warning and both hazard providers in this package have the
 * same shape; only the module method called differs among them.
 */
package com.cyrinia.app.utils.bluetooth;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload.PayloadFactory;
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraConfirmCommandFactoryProvider implements Factory<PayloadFactory> {
  private final Provider<CyriniaDeviceStateProvider> deviceStateProvider;

  private final Provider<SoundLevelModifier> soundLevelModifier;

  public CameraConfirmCommandFactoryProvider(
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<SoundLevelModifier> soundLevelModifier) {
    this.deviceStateProvider = deviceStateProvider;
    this.soundLevelModifier = soundLevelModifier;
  }

  public static CameraConfirmCommandFactoryProvider create(
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<SoundLevelModifier> soundLevelModifier) {
    return new CameraConfirmCommandFactoryProvider(deviceStateProvider, soundLevelModifier);
  }

  /**
   * Whether a new PayloadFactory is created on each call depends on the module method; this method
   * only forwards the two values and enforces non-null.
   */
  public static PayloadFactory provideInstance(
      CyriniaDeviceStateProvider deviceStateProvider, SoundLevelModifier soundLevelModifier) {
    return Preconditions.checkNotNullFromProvides(
        BluetoothModule.provideCameraConfirmCommandFactory(
            deviceStateProvider, soundLevelModifier));
  }

  @Override
  public PayloadFactory get() {
    return provideInstance(deviceStateProvider.get(), soundLevelModifier.get());
  }
}
