/*
 * Binds WarningFilter to what ServiceModule.provideHocValidator returns for a
 * DefaultWarningFilter, which is resolved from its provider on every get.
 */
package com.cyrinia.app.service;

import com.cyrinia.app.service.warnings.trackers.DefaultWarningFilter;
import com.cyrinia.app.service.warnings.trackers.WarningFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceTrackerFactory implements Factory<WarningFilter> {
  private final Provider<DefaultWarningFilter> defaultWarningFilterProvider;

  /**
   * Stores the provider only; no filter exists until get runs.
   */
  public ServiceTrackerFactory(Provider<DefaultWarningFilter> defaultWarningFilterProvider) {
    this.defaultWarningFilterProvider = defaultWarningFilterProvider;
  }

  public static ServiceTrackerFactory create(
      Provider<DefaultWarningFilter> defaultWarningFilterProvider) {
    return new ServiceTrackerFactory(defaultWarningFilterProvider);
  }

  public static WarningFilter provideTracker(DefaultWarningFilter defaultWarningFilter) {
    // The module method's result passes through checkNotNullFromProvides, which throws a
    // NullPointerException on null, so a WarningFilter from this factory is never null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideHocValidator(defaultWarningFilter));
  }

  @Override
  public WarningFilter get() {
    return provideTracker(defaultWarningFilterProvider.get());
  }
}
