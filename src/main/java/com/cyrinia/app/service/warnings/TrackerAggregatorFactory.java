/*
 * Builds WarningLifecycleImpl objects for Dagger from nineteen injected providers. The constructor
 * and create only store the providers and resolve nothing, so each dependency is looked up when
 * get() runs. get() calls every provider once, in the constructor's parameter order, and passes
 * the results positionally to newInstance, which calls the WarningLifecycleImpl constructor. Each
 * get() therefore builds a new WarningLifecycleImpl, while the trackers it receives are shared
 * only if their bindings return shared objects. Adding or removing a tracker means changing the
 * fields, both parameter lists, both forwarding calls and the two argument lists in the same
 * position.
 */
package com.cyrinia.app.service.warnings;

import com.cyrinia.app.service.CyriniaService;
import com.cyrinia.app.service.warnings.trackers.AnalyticsTracker;
import com.cyrinia.app.service.warnings.trackers.BeaconTracker;
import com.cyrinia.app.service.warnings.trackers.BluetoothTracker;
import com.cyrinia.app.service.warnings.trackers.ConnectionStateNotificationTracker;
import com.cyrinia.app.service.warnings.trackers.EventReleaseTracker;
import com.cyrinia.app.service.warnings.trackers.LocalBoundsTracker;
import com.cyrinia.app.service.warnings.trackers.LocalPinsTracker;
import com.cyrinia.app.service.warnings.trackers.LocationTracker;
import com.cyrinia.app.service.warnings.trackers.NearbyPinTracker;
import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker;
import com.cyrinia.app.service.warnings.trackers.PinEventTracker;
import com.cyrinia.app.service.warnings.trackers.PushNotificationTracker;
import com.cyrinia.app.service.warnings.trackers.ReleasableEventTracker;
import com.cyrinia.app.service.warnings.trackers.ReportTracker;
import com.cyrinia.app.service.warnings.trackers.VibrationTracker;
import com.cyrinia.app.service.warnings.trackers.WarnEventNotificationTracker;
import com.cyrinia.app.utils.network.auth.LogoutTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import notification.NotificationFactory;

/**
 * Dagger factory for WarningLifecycleImpl. It takes nineteen dependencies: a NotificationFactory,
 * the CyriniaService and seventeen trackers, from BeaconTracker through LocationTracker.
 */
public final class TrackerAggregatorFactory implements Factory<WarningLifecycleImpl> {
  /**
   * Yields the NotificationFactory that newInstance passes on as warningContext, the first
   * WarningLifecycleImpl constructor argument.
   */
  private final Provider<NotificationFactory> warningContextProvider;

  /**
   * Yields the CyriniaService, the second constructor argument, which is resolved right after the
   * NotificationFactory.
   */
  private final Provider<CyriniaService> serviceProvider;

  /**
   * This field and the fields below it are declared in the order the WarningLifecycleImpl
   * constructor takes its trackers. That order also sets when each tracker is resolved in get().
   */
  private final Provider<BeaconTracker> beaconTrackerProvider;

  private final Provider<BluetoothTracker> bluetoothTrackerProvider;

  /**
   * LogoutTracker comes from the network auth utilities rather than the trackers package, but it
   * is handled like the other trackers and passed fifth.
   */
  private final Provider<LogoutTracker> logoutTrackerProvider;

  private final Provider<VibrationTracker> vibrationTrackerProvider;

  private final Provider<ReleasableEventTracker> releasableEventTrackerProvider;

  private final Provider<EventReleaseTracker> eventReleaseTrackerProvider;

  private final Provider<LocalBoundsTracker> localBoundsTrackerProvider;

  private final Provider<NearbyPinTracker> nearbyPinTrackerProvider;

  private final Provider<LocalPinsTracker> localPinsTrackerProvider;

  private final Provider<PinEventTracker> pinEventTrackerProvider;

  private final Provider<ReportTracker> reportTrackerProvider;

  private final Provider<ConnectionStateNotificationTracker> connectionStateNotificationTrackerProvider;

  private final Provider<WarnEventNotificationTracker> warnEventNotificationTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<NetworkConnectionStateTracker> networkConnectionStateTrackerProvider;

  private final Provider<PushNotificationTracker> pushNotificationTrackerProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  /**
   * Only assigns fields. No provider is called and none is checked, so a null provider causes a
   * NullPointerException later in get(), not here.
   */
  public TrackerAggregatorFactory(Provider<NotificationFactory> warningContextProvider,
      Provider<CyriniaService> serviceProvider, Provider<BeaconTracker> beaconTrackerProvider,
      Provider<BluetoothTracker> bluetoothTrackerProvider,
      Provider<LogoutTracker> logoutTrackerProvider,
      Provider<VibrationTracker> vibrationTrackerProvider,
      Provider<ReleasableEventTracker> releasableEventTrackerProvider,
      Provider<EventReleaseTracker> eventReleaseTrackerProvider,
      Provider<LocalBoundsTracker> localBoundsTrackerProvider,
      Provider<NearbyPinTracker> nearbyPinTrackerProvider,
      Provider<LocalPinsTracker> localPinsTrackerProvider,
      Provider<PinEventTracker> pinEventTrackerProvider,
      Provider<ReportTracker> reportTrackerProvider,
      Provider<ConnectionStateNotificationTracker> connectionStateNotificationTrackerProvider,
      Provider<WarnEventNotificationTracker> warnEventNotificationTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<NetworkConnectionStateTracker> networkConnectionStateTrackerProvider,
      Provider<PushNotificationTracker> pushNotificationTrackerProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    this.warningContextProvider = warningContextProvider;
    this.serviceProvider = serviceProvider;
    this.beaconTrackerProvider = beaconTrackerProvider;
    this.bluetoothTrackerProvider = bluetoothTrackerProvider;
    this.logoutTrackerProvider = logoutTrackerProvider;
    this.vibrationTrackerProvider = vibrationTrackerProvider;
    this.releasableEventTrackerProvider = releasableEventTrackerProvider;
    this.eventReleaseTrackerProvider = eventReleaseTrackerProvider;
    this.localBoundsTrackerProvider = localBoundsTrackerProvider;
    this.nearbyPinTrackerProvider = nearbyPinTrackerProvider;
    this.localPinsTrackerProvider = localPinsTrackerProvider;
    this.pinEventTrackerProvider = pinEventTrackerProvider;
    this.reportTrackerProvider = reportTrackerProvider;
    this.connectionStateNotificationTrackerProvider = connectionStateNotificationTrackerProvider;
    this.warnEventNotificationTrackerProvider = warnEventNotificationTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.networkConnectionStateTrackerProvider = networkConnectionStateTrackerProvider;
    this.pushNotificationTrackerProvider = pushNotificationTrackerProvider;
    this.locationTrackerProvider = locationTrackerProvider;
  }

  @Override
  public WarningLifecycleImpl get() {
    // Java evaluates the arguments left to right, so the NotificationFactory is resolved first and
    // the LocationTracker last. If any provider throws, the providers after it are never called
    // and no WarningLifecycleImpl is built. For example, if the eighth provider, for
    // EventReleaseTracker, fails, the seven earlier dependencies have already been created and the
    // remaining eleven are never requested.
    return newInstance(warningContextProvider.get(), serviceProvider.get(), beaconTrackerProvider.get(), bluetoothTrackerProvider.get(), logoutTrackerProvider.get(), vibrationTrackerProvider.get(), releasableEventTrackerProvider.get(), eventReleaseTrackerProvider.get(), localBoundsTrackerProvider.get(), nearbyPinTrackerProvider.get(), localPinsTrackerProvider.get(), pinEventTrackerProvider.get(), reportTrackerProvider.get(), connectionStateNotificationTrackerProvider.get(), warnEventNotificationTrackerProvider.get(), analyticsTrackerProvider.get(), networkConnectionStateTrackerProvider.get(), pushNotificationTrackerProvider.get(), locationTrackerProvider.get());
  }

  /**
   * A static entry point with the same nineteen providers in the same order as the constructor. It
   * forwards them unchanged and calls none of them.
   */
  public static TrackerAggregatorFactory create(
      Provider<NotificationFactory> warningContextProvider,
      Provider<CyriniaService> serviceProvider, Provider<BeaconTracker> beaconTrackerProvider,
      Provider<BluetoothTracker> bluetoothTrackerProvider,
      Provider<LogoutTracker> logoutTrackerProvider,
      Provider<VibrationTracker> vibrationTrackerProvider,
      Provider<ReleasableEventTracker> releasableEventTrackerProvider,
      Provider<EventReleaseTracker> eventReleaseTrackerProvider,
      Provider<LocalBoundsTracker> localBoundsTrackerProvider,
      Provider<NearbyPinTracker> nearbyPinTrackerProvider,
      Provider<LocalPinsTracker> localPinsTrackerProvider,
      Provider<PinEventTracker> pinEventTrackerProvider,
      Provider<ReportTracker> reportTrackerProvider,
      Provider<ConnectionStateNotificationTracker> connectionStateNotificationTrackerProvider,
      Provider<WarnEventNotificationTracker> warnEventNotificationTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<NetworkConnectionStateTracker> networkConnectionStateTrackerProvider,
      Provider<PushNotificationTracker> pushNotificationTrackerProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    // Providers are passed positionally. Because every parameter has a distinct type, a swapped
    // pair fails to compile rather than wiring the wrong tracker.
    return new TrackerAggregatorFactory(warningContextProvider, serviceProvider, beaconTrackerProvider, bluetoothTrackerProvider, logoutTrackerProvider, vibrationTrackerProvider, releasableEventTrackerProvider, eventReleaseTrackerProvider, localBoundsTrackerProvider, nearbyPinTrackerProvider, localPinsTrackerProvider, pinEventTrackerProvider, reportTrackerProvider, connectionStateNotificationTrackerProvider, warnEventNotificationTrackerProvider, analyticsTrackerProvider, networkConnectionStateTrackerProvider, pushNotificationTrackerProvider, locationTrackerProvider);
  }

  /**
   * Builds a WarningLifecycleImpl from dependencies that are already resolved, with no Provider
   * involved. It suits callers that already hold the service and all seventeen trackers.
   */
  public static WarningLifecycleImpl newInstance(NotificationFactory warningContext,
      CyriniaService service, BeaconTracker beaconTracker, BluetoothTracker bluetoothTracker,
      LogoutTracker logoutTracker, VibrationTracker vibrationTracker,
      ReleasableEventTracker releasableEventTracker, EventReleaseTracker eventReleaseTracker,
      LocalBoundsTracker localBoundsTracker, NearbyPinTracker nearbyPinTracker,
      LocalPinsTracker localPinsTracker, PinEventTracker pinEventTracker,
      ReportTracker reportTracker,
      ConnectionStateNotificationTracker connectionStateNotificationTracker,
      WarnEventNotificationTracker warnEventNotificationTracker,
      AnalyticsTracker analyticsTracker,
      NetworkConnectionStateTracker networkConnectionStateTracker,
      PushNotificationTracker pushNotificationTracker, LocationTracker locationTracker) {
    // No argument is validated here, so a null tracker is passed on to the WarningLifecycleImpl
    // constructor unchanged.
    return new WarningLifecycleImpl(warningContext, service, beaconTracker, bluetoothTracker, logoutTracker, vibrationTracker, releasableEventTracker, eventReleaseTracker, localBoundsTracker, nearbyPinTracker, localPinsTracker, pinEventTracker, reportTracker, connectionStateNotificationTracker, warnEventNotificationTracker, analyticsTracker, networkConnectionStateTracker, pushNotificationTracker, locationTracker);
  }
}
