/*
 * Builds EventReleaseTracker objects in two steps. newInstance calls the constructor with four
 * dependencies. get() then sets a PreferenceManager on the new instance through
 * EventReleaseTrackerMembersInjector. Five providers are held, but only four feed the constructor;
 * the fifth serves only the member injection step.
 */
package com.cyrinia.app.service.warnings.trackers;

import android.content.Context;

import app.feature.SettingsStore;
import app.preferences.PreferenceManager;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class EventReleaseTrackerFactory implements Factory<EventReleaseTracker> {
  private final Provider<WarningEventProvider> warningContextProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsStore> releaseStoreProvider;

  /**
   * Supplies the PreferenceManager that is written into the tracker after construction, not passed
   * to its constructor.
   */
  private final Provider<PreferenceManager> trackerDependencyProvider;

  public EventReleaseTrackerFactory(Provider<WarningEventProvider> warningContextProvider,
      Provider<Scheduler> schedulerProvider, Provider<Context> contextProvider,
      Provider<SettingsStore> releaseStoreProvider,
      Provider<PreferenceManager> trackerDependencyProvider) {
    this.warningContextProvider = warningContextProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
    this.releaseStoreProvider = releaseStoreProvider;
    this.trackerDependencyProvider = trackerDependencyProvider;
  }

  public static EventReleaseTrackerFactory create(
      Provider<WarningEventProvider> warningContextProvider, Provider<Scheduler> schedulerProvider,
      Provider<Context> contextProvider, Provider<SettingsStore> releaseStoreProvider,
      Provider<PreferenceManager> trackerDependencyProvider) {
    return new EventReleaseTrackerFactory(warningContextProvider, schedulerProvider, contextProvider, releaseStoreProvider, trackerDependencyProvider);
  }

  /**
   * Returns a tracker whose PreferenceManager field has not been set. A caller using this directly
   * must also call injectTrackerDependency.
   */
  public static EventReleaseTracker newInstance(WarningEventProvider warningContext,
      Scheduler scheduler, Context context, SettingsStore releaseStore) {
    return new EventReleaseTracker(warningContext, scheduler, context, releaseStore);
  }

  @Override
  public EventReleaseTracker get() {
    EventReleaseTracker instance = newInstance(warningContextProvider.get(), schedulerProvider.get(), contextProvider.get(), releaseStoreProvider.get());
    // The instance must exist before its field can be written, so these two steps cannot be
    // reversed. The constructor itself runs before the PreferenceManager is assigned.
    EventReleaseTrackerMembersInjector.injectTrackerDependency(instance, trackerDependencyProvider.get());
    return instance;
  }
}
