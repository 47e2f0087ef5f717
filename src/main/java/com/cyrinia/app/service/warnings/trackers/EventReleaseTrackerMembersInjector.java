/*
 * Writes a PreferenceManager into an EventReleaseTracker's eventBus field. Assigning the field
 * directly works only because it is reachable from this package.
 */
package com.cyrinia.app.service.warnings.trackers;

import app.preferences.PreferenceManager;

import dagger.MembersInjector;

public final class EventReleaseTrackerMembersInjector implements MembersInjector<EventReleaseTracker> {
  @Override
  public void injectMembers(EventReleaseTracker instance) {
    // Members are set by the factory through injectTrackerDependency.
  }

  public static void injectTrackerDependency(EventReleaseTracker instance,
      PreferenceManager trackerDependency) {
    instance.eventBus = trackerDependency;
  }
}
