/*
 * Supplies the hazard confirmation PayloadFactory binding from the device state provider and the
 * sound level modifier. get resolves both providers on every call and passes them to
 * provideInstance. provideInstance calls BluetoothModule.provideHazardConfirmCommandFactory and
 * rejects a null result.
 */
package com.cyrinia.app.utils.bluetooth;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload.PayloadFactory;
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HazardConfirmCommandFactoryProvider implements Factory<PayloadFactory> {
  private final Provider<CyriniaDeviceStateProvider> deviceStateProvider;

  private final Provider<SoundLevelModifier> soundLevelModifier;

  public HazardConfirmCommandFactoryProvider(
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<SoundLevelModifier> soundLevelModifier) {
    this.deviceStateProvider = deviceStateProvider;
    this.soundLevelModifier = soundLevelModifier;
  }

  public static HazardConfirmCommandFactoryProvider create(
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<SoundLevelModifier> soundLevelModifier) {
    return new HazardConfirmCommandFactoryProvider(deviceStateProvider, soundLevelModifier);
  }

  public static PayloadFactory provideInstance(
      CyriniaDeviceStateProvider deviceStateProvider, SoundLevelModifier soundLevelModifier) {
    // A null result from the module throws NullPointerException here. Otherwise the PayloadFactory
    // goes back exactly as the module built it, with no caching in this class.
    return Preconditions.checkNotNullFromProvides(
        BluetoothModule.provideHazardConfirmCommandFactory(
            deviceStateProvider, soundLevelModifier));
  }

  @Override
  public PayloadFactory get() {
    return provideInstance(deviceStateProvider.get(), soundLevelModifier.get());
  }
}
