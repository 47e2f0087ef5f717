package com.cyrinia.app.app.initializers;

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import dagger.MembersInjector;

public final class GlobalLocationStateProviderMembersInjector implements MembersInjector<GlobalLocationStateProvider> {
  @Override
  public void injectMembers(GlobalLocationStateProvider instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  /**
   * Writes the field eventProvider, even though the parameter is named warningTracker.
   */
  public static void injectWarningTracker(GlobalLocationStateProvider instance,
      WarningEventProvider warningTracker) {
    instance.eventProvider = warningTracker;
  }
}
