/*
 * Dagger factory that takes the device state provider and the payload factory from their providers
 * and passes both to the ParkingPresenter constructor. create() only wraps the two providers.
 * get() asks each provider for a value on every call, so whether dependencies are shared is
 * decided by the providers, not here.
 */
package com.cyrinia.app.parking;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ParkingPresenter.
 */
public final class ParkingPresenterFactory implements Factory<ParkingPresenter> {
  private final Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider;

  private final Provider<LightAndSoundPayload.PayloadFactory> parkingStartedCommandFactoryProvider;

  public ParkingPresenterFactory(Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<LightAndSoundPayload.PayloadFactory> parkingStartedCommandFactoryProvider) {
    this.cyriniaDeviceStateProvider = cyriniaDeviceStateProvider;
    this.parkingStartedCommandFactoryProvider = parkingStartedCommandFactoryProvider;
  }

  @Override
  public ParkingPresenter get() {
    return newInstance(cyriniaDeviceStateProvider.get(), parkingStartedCommandFactoryProvider.get());
  }

  public static ParkingPresenterFactory create(
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<LightAndSoundPayload.PayloadFactory> parkingStartedCommandFactoryProvider) {
    return new ParkingPresenterFactory(cyriniaDeviceStateProvider, parkingStartedCommandFactoryProvider);
  }

  /**
   * Builds the presenter straight from dependencies that are already resolved, for callers that
   * hold instances rather than providers. get() also goes through this method.
   */
  public static ParkingPresenter newInstance(CyriniaDeviceStateProvider cyriniaDeviceStateProvider,
      LightAndSoundPayload.PayloadFactory parkingStartedCommandFactory) {
    return new ParkingPresenter(cyriniaDeviceStateProvider, parkingStartedCommandFactory);
  }
}
