/*
 * Builds LocalPinsTracker objects from seven providers: warning events, pins, speed cameras, a
 * marker synchronizer, a PinHandler, a LocalPinsHandler and the network connection state tracker.
 * The constructor and create only store the providers. get() resolves each provider once per call
 * and passes the results to newInstance, which makes a new tracker. Code that already holds the
 * dependencies can call newInstance directly.
 */
package com.cyrinia.app.service.warnings.trackers;

import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepository;
import com.cyrinia.app.service.warnings.combined.MarkerSynchronizer;
import com.cyrinia.app.service.warnings.pins.PinRepository;
import com.cyrinia.app.service.warnings.pinsv3.PinHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import localpins.LocalPinsHandler;

@SuppressWarnings("all")
public final class LocalPinsTrackerFactory implements Factory<LocalPinsTracker> {
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<PinRepository> pinRepository;

  private final Provider<SpeedCameraRepository> speedCameraRepository;

  private final Provider<MarkerSynchronizer> markerSynchronizer;

  private final Provider<PinHandler> pinHandler;

  /**
   * The field name differs from its type, LocalPinsHandler. Match it by type, not by name, when
   * tracing how it reaches the tracker.
   */
  private final Provider<LocalPinsHandler> localBoundsSource;

  /**
   * Another tracker type from this package is itself a dependency here. It is resolved through its
   * provider on every get(), so whether trackers share one instance depends on that provider's
   * binding.
   */
  private final Provider<NetworkConnectionStateTracker> networkConnectionStateTracker;

  public LocalPinsTrackerFactory(Provider<WarningEventProvider> eventProvider,
      Provider<PinRepository> pinRepository,
      Provider<SpeedCameraRepository> speedCameraRepository,
      Provider<MarkerSynchronizer> markerSynchronizer, Provider<PinHandler> pinHandler,
      Provider<LocalPinsHandler> localBoundsSource,
      Provider<NetworkConnectionStateTracker> networkConnectionStateTracker) {
    this.eventProvider = eventProvider;
    this.pinRepository = pinRepository;
    this.speedCameraRepository = speedCameraRepository;
    this.markerSynchronizer = markerSynchronizer;
    this.pinHandler = pinHandler;
    this.localBoundsSource = localBoundsSource;
    this.networkConnectionStateTracker = networkConnectionStateTracker;
  }

  @Override
  public LocalPinsTracker get() {
    // The argument order must match LocalPinsTracker's constructor exactly. PinHandler and
    // LocalPinsHandler here are the same types that ReportTrackerFactory takes.
    return newInstance(eventProvider.get(), pinRepository.get(), speedCameraRepository.get(), markerSynchronizer.get(), pinHandler.get(), localBoundsSource.get(), networkConnectionStateTracker.get());
  }

  /**
   * Calls no provider, so building the factory never builds any of the repositories.
   */
  public static LocalPinsTrackerFactory create(Provider<WarningEventProvider> eventProvider,
      Provider<PinRepository> pinRepository,
      Provider<SpeedCameraRepository> speedCameraRepository,
      Provider<MarkerSynchronizer> markerSynchronizer, Provider<PinHandler> pinHandler,
      Provider<LocalPinsHandler> localBoundsSource,
      Provider<NetworkConnectionStateTracker> networkConnectionStateTracker) {
    return new LocalPinsTrackerFactory(eventProvider, pinRepository, speedCameraRepository, markerSynchronizer, pinHandler, localBoundsSource, networkConnectionStateTracker);
  }

  /**
   * All seven parameter types differ, so passing two of them in the wrong order fails to compile.
   * That is unlike factories in this package that take several values of one type.
   */
  public static LocalPinsTracker newInstance(WarningEventProvider eventProvider,
      PinRepository pinRepository, SpeedCameraRepository speedCameraRepository,
      MarkerSynchronizer markerSynchronizer, PinHandler pinHandler,
      LocalPinsHandler localBoundsSource,
      NetworkConnectionStateTracker networkConnectionStateTracker) {
    return new LocalPinsTracker(eventProvider, pinRepository, speedCameraRepository, markerSynchronizer, pinHandler, localBoundsSource, networkConnectionStateTracker);
  }
}
