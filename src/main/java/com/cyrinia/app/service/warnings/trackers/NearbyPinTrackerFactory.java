/*
 * Builds NearbyPinTracker objects for Dagger from nine dependencies. Among them are the
 * PinWarningEvaluator that NearbyPinsFactory constructs, a PinHandler and an RxJava Scheduler. The
 * factory keeps Provider handles only. get() resolves each provider once per call, in field order,
 * and newInstance constructs a new tracker from the results. Several field names point away from
 * their types: settingsProvider yields a WarningEventProvider and schedulerProvider a
 * PinWarningTracker, while the Scheduler comes from threadSchedulerProvider.
 */
package com.cyrinia.app.service.warnings.trackers;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.main.warning.EnabledPinTypeProvider;
import com.cyrinia.app.service.warnings.pinsv3.PinHandler;
import com.cyrinia.app.service.warnings.pinsv3.PinWarningEvaluator;
import com.cyrinia.app.utils.location.LocationService;
import com.cyrinia.app.utils.network.statistics.StatisticsRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class NearbyPinTrackerFactory implements Factory<NearbyPinTracker> {
  /**
   * Yields the WarningEventProvider despite the name, passed first.
   */
  private final Provider<WarningEventProvider> settingsProvider;

  private final Provider<LocationService> locationProvider;

  /**
   * Yields a PinWarningTracker, not a Scheduler, passed third, after the LocationService.
   */
  private final Provider<PinWarningTracker> schedulerProvider;

  private final Provider<CyriniaDeviceStateProvider> appInitializerProvider;

  private final Provider<EnabledPinTypeProvider> enabledPinTypeProvider;

  /**
   * Yields the PinWarningEvaluator, passed sixth. NearbyPinsFactory is the factory for this type.
   */
  private final Provider<PinWarningEvaluator> pinsDataSourceProvider;

  private final Provider<PinHandler> pinsRequestHandlerProvider;

  /**
   * Supplies the Scheduler instance, passed eighth, between the PinHandler and the StatisticsRepository.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<StatisticsRepository> networkStatisticsProvider;

  /**
   * Only stores the providers, so the evaluator and the other dependencies are not created until
   * get() runs.
   */
  public NearbyPinTrackerFactory(Provider<WarningEventProvider> settingsProvider,
      Provider<LocationService> locationProvider,
      Provider<PinWarningTracker> schedulerProvider,
      Provider<CyriniaDeviceStateProvider> appInitializerProvider,
      Provider<EnabledPinTypeProvider> enabledPinTypeProvider,
      Provider<PinWarningEvaluator> pinsDataSourceProvider,
      Provider<PinHandler> pinsRequestHandlerProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<StatisticsRepository> networkStatisticsProvider) {
    this.settingsProvider = settingsProvider;
    this.locationProvider = locationProvider;
    this.schedulerProvider = schedulerProvider;
    this.appInitializerProvider = appInitializerProvider;
    this.enabledPinTypeProvider = enabledPinTypeProvider;
    this.pinsDataSourceProvider = pinsDataSourceProvider;
    this.pinsRequestHandlerProvider = pinsRequestHandlerProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.networkStatisticsProvider = networkStatisticsProvider;
  }

  public static NearbyPinTrackerFactory create(Provider<WarningEventProvider> settingsProvider,
      Provider<LocationService> locationProvider,
      Provider<PinWarningTracker> schedulerProvider,
      Provider<CyriniaDeviceStateProvider> appInitializerProvider,
      Provider<EnabledPinTypeProvider> enabledPinTypeProvider,
      Provider<PinWarningEvaluator> pinsDataSourceProvider,
      Provider<PinHandler> pinsRequestHandlerProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<StatisticsRepository> networkStatisticsProvider) {
    return new NearbyPinTrackerFactory(settingsProvider, locationProvider, schedulerProvider, appInitializerProvider, enabledPinTypeProvider, pinsDataSourceProvider, pinsRequestHandlerProvider, threadSchedulerProvider, networkStatisticsProvider);
  }

  /**
   * The argument order must follow the NearbyPinTracker constructor. Every parameter type here is
   * distinct, so a caller who swaps two arguments gets a compile error.
   */
  public static NearbyPinTracker newInstance(WarningEventProvider settings,
      LocationService location, PinWarningTracker scheduler,
      CyriniaDeviceStateProvider appInitializer, EnabledPinTypeProvider enabledPinType,
      PinWarningEvaluator pinsDataSource, PinHandler pinsRequestHandler,
      Scheduler threadScheduler, StatisticsRepository networkStatistics) {
    return new NearbyPinTracker(settings, location, scheduler, appInitializer, enabledPinType, pinsDataSource, pinsRequestHandler, threadScheduler, networkStatistics);
  }

  @Override
  public NearbyPinTracker get() {
    // Each call pulls a value from every provider. A PinWarningEvaluator bound through
    // NearbyPinsFactory would therefore be newly built for each tracker.
    return newInstance(settingsProvider.get(), locationProvider.get(), schedulerProvider.get(), appInitializerProvider.get(), enabledPinTypeProvider.get(), pinsDataSourceProvider.get(), pinsRequestHandlerProvider.get(), threadSchedulerProvider.get(), networkStatisticsProvider.get());
  }
}
