/*
 * Builds PinEventTracker objects from five providers: warning events, pins, speed cameras, user
 * statistics and an RxJava Scheduler. The constructor and create only store the providers. get()
 * resolves each of them once per call, and newInstance passes the results to a new tracker.
 */
package com.cyrinia.app.service.warnings.trackers;

import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepository;
import com.cyrinia.app.service.warnings.pins.PinRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PinEventTrackerFactory implements Factory<PinEventTracker> {
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<PinRepository> pinRepository;

  private final Provider<SpeedCameraRepository> speedCameraRepository;

  /**
   * The statistics type is written fully qualified here. It is the same class,
   * com.cyrinia.app.utils.network.statistics.StatisticsRepository, that ReportTrackerFactory
   * imports by its simple name.
   */
  private final Provider<com.cyrinia.app.utils.network.statistics.StatisticsRepository> userStatisticsRepository;

  /**
   * Which Scheduler is supplied is decided by the binding behind this provider, not by this class.
   * The tracker receives it as its last constructor argument.
   */
  private final Provider<Scheduler> scheduler;

  public PinEventTrackerFactory(Provider<WarningEventProvider> eventProvider,
      Provider<PinRepository> pinRepository,
      Provider<SpeedCameraRepository> speedCameraRepository,
      Provider<com.cyrinia.app.utils.network.statistics.StatisticsRepository> userStatisticsRepository,
      Provider<Scheduler> scheduler) {
    this.eventProvider = eventProvider;
    this.pinRepository = pinRepository;
    this.speedCameraRepository = speedCameraRepository;
    this.userStatisticsRepository = userStatisticsRepository;
    this.scheduler = scheduler;
  }

  @Override
  public PinEventTracker get() {
    // The argument order must match the constructor: event provider, pins, speed cameras,
    // statistics, then the Scheduler scheduler.
    return newInstance(eventProvider.get(), pinRepository.get(), speedCameraRepository.get(), userStatisticsRepository.get(), scheduler.get());
  }

  /**
   * Calls no provider, so the factory can be made before the scheduler or any repository exists.
   */
  public static PinEventTrackerFactory create(Provider<WarningEventProvider> eventProvider,
      Provider<PinRepository> pinRepository,
      Provider<SpeedCameraRepository> speedCameraRepository,
      Provider<com.cyrinia.app.utils.network.statistics.StatisticsRepository> userStatisticsRepository,
      Provider<Scheduler> scheduler) {
    return new PinEventTrackerFactory(eventProvider, pinRepository, speedCameraRepository, userStatisticsRepository, scheduler);
  }

  public static PinEventTracker newInstance(WarningEventProvider eventProvider,
      PinRepository pinRepository, SpeedCameraRepository speedCameraRepository,
      com.cyrinia.app.utils.network.statistics.StatisticsRepository userStatisticsRepository,
      Scheduler scheduler) {
    return new PinEventTracker(eventProvider, pinRepository, speedCameraRepository, userStatisticsRepository, scheduler);
  }
}
