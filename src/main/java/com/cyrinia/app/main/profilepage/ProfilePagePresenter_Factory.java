/*
 * Builds ProfilePagePresenter instances from nine providers. The constructor and create only keep
 * the providers. get() asks each provider for a value, in the constructor's parameter order, and
 * passes the values to newInstance, which calls the presenter's constructor. Because newInstance
 * always uses new, every get() returns a distinct presenter, though the objects inside it may be
 * shared if their providers return the same instance.
 */
package com.cyrinia.app.main.profilepage;

import app.analytics.AnalyticsListener;
import firmware.FirmwareUpdater;
import app.preferences.PreferenceManager;

import com.google.gson.Gson;
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.app.utils.network.statistics.StatisticsRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ProfilePagePresenter_Factory implements Factory<ProfilePagePresenter> {
  private final Provider<Scheduler> schedulerProvider;
  /**
   * Field names do not always match the types they yield: this one yields a StatisticsRepository,
   * and authenticationRepositoryProvider yields an AuthSessionStore, so wire by generic type
   * rather than by name.
   */
  private final Provider<StatisticsRepository> userStatisticsRepositoryProvider;
  private final Provider<CyriniaDeviceStateProvider> deviceStateProvider;
  private final Provider<FirmwareUpdater> firmwareUpdaterProvider;
  private final Provider<WarningEventProvider> eventProvider;
  private final Provider<AnalyticsListener> analyticsProvider;
  private final Provider<PreferenceManager> preferenceManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<AuthSessionStore> authenticationRepositoryProvider;

  public ProfilePagePresenter_Factory(Provider<Scheduler> schedulerProvider,
      Provider<StatisticsRepository> userStatisticsRepositoryProvider,
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<FirmwareUpdater> firmwareUpdaterProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Gson> gsonProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.userStatisticsRepositoryProvider = userStatisticsRepositoryProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.firmwareUpdaterProvider = firmwareUpdaterProvider;
    this.eventProvider = eventProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.gsonProvider = gsonProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  /**
   * Static counterpart to the constructor that takes the same nine providers in the same order and
   * returns the concrete factory type, so callers reach get() without a cast.
   */
  public static ProfilePagePresenter_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<StatisticsRepository> userStatisticsRepositoryProvider,
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<FirmwareUpdater> firmwareUpdaterProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Gson> gsonProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider) {
    return new ProfilePagePresenter_Factory(schedulerProvider, userStatisticsRepositoryProvider,
        deviceStateProvider, firmwareUpdaterProvider, eventProvider, analyticsProvider, preferenceManagerProvider, gsonProvider, authenticationRepositoryProvider);
  }

  /**
   * Builds a presenter from values a caller already holds, bypassing the providers. Adding or
   * removing a dependency means changing the fields, the constructor, create, this method and get
   * together, keeping the same order as the ProfilePagePresenter constructor.
   */
  public static ProfilePagePresenter newInstance(Scheduler scheduler,
      StatisticsRepository statisticsRepository,
      CyriniaDeviceStateProvider deviceStateProvider, FirmwareUpdater firmwareUpdater,
      WarningEventProvider eventProvider,
      AnalyticsListener analytics,
      PreferenceManager preferenceManager, Gson gson,
      AuthSessionStore authenticationRepository) {
    return new ProfilePagePresenter(scheduler, statisticsRepository, deviceStateProvider, firmwareUpdater, eventProvider, analytics, preferenceManager, gson, authenticationRepository);
  }

  @Override
  public ProfilePagePresenter get() {
    // Each provider is queried exactly once per call, left to right, before the presenter is
    // constructed; if any provider throws, no presenter is built and the exception reaches the
    // caller.
    return newInstance(schedulerProvider.get(), userStatisticsRepositoryProvider.get(), deviceStateProvider.get(), firmwareUpdaterProvider.get(), eventProvider.get(), analyticsProvider.get(), preferenceManagerProvider.get(), gsonProvider.get(), authenticationRepositoryProvider.get());
  }
}
