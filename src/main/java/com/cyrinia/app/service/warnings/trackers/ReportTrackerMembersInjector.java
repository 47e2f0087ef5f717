/*
 * Sets the PreferenceManager field on a ReportTracker that is already built. It does this either
 * from its own provider, through injectMembers, or with a given value, through the static
 * injectReporter that ReportTrackerFactory calls.
 */
package com.cyrinia.app.service.warnings.trackers;

import app.preferences.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ReportTrackerMembersInjector implements MembersInjector<ReportTracker> {
  private final Provider<PreferenceManager> preferenceManager;

  public ReportTrackerMembersInjector(Provider<PreferenceManager> preferenceManager) {
    this.preferenceManager = preferenceManager;
  }

  @Override
  public void injectMembers(ReportTracker instance) {
    injectReporter(instance, preferenceManager.get());
  }

  public static void injectReporter(ReportTracker instance, PreferenceManager reporter) {
    instance.injectedService = reporter;
  }
}
