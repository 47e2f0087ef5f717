/*
 * Sets the eventProvider field of a GlobalLocationStateProvider from a WarningEventProvider
 * provider, either through injectMembers or directly through the static injectWarningTracker.
 */
package com.cyrinia.app.app.initializers;

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalLocationStateProviderMembersInjector implements MembersInjector<GlobalLocationStateProvider> {
  private final Provider<WarningEventProvider> warningTrackerProvider;

  public GlobalLocationStateProviderMembersInjector(Provider<WarningEventProvider> warningTrackerProvider) {
    this.warningTrackerProvider = warningTrackerProvider;
  }

  public static MembersInjector<GlobalLocationStateProvider> create(
      Provider<WarningEventProvider> warningTrackerProvider) {
    return new GlobalLocationStateProviderMembersInjector(warningTrackerProvider);
  }

  /**
   * Calls get() once per invocation, so each injected instance receives whatever the binding
   * yields at that moment.
   */
  @Override
  public void injectMembers(GlobalLocationStateProvider instance) {
    injectWarningTracker(instance, warningTrackerProvider.get());
  }

  /**
   * Writes eventProvider, not a field named warningTracker, and that field must not be private.
   */
  public static void injectWarningTracker(GlobalLocationStateProvider instance,
      WarningEventProvider warningTracker) {
    instance.eventProvider = warningTracker;
  }
}
