/*
 * Creates SettingsPresenter objects from three providers: analytics, version store and auth
 * session store. get() pulls one value from each, in that order, and newInstance always calls the
 * presenter's constructor, so every get() returns a new presenter.
 */
package com.cyrinia.app.main.settings;

import app.analytics.AnalyticsListener;

import com.cyrinia.app.service.warnings.VersionStore;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<AnalyticsListener> analyticsProvider;

  /**
   * Named for a device version repository but typed as VersionStore; its value becomes the
   * presenter's second constructor argument.
   */
  private final Provider<VersionStore> deviceVersionRepositoryProvider;

  private final Provider<AuthSessionStore> authenticationRepositoryProvider;

  public SettingsPresenter_Factory(
      Provider<AnalyticsListener> analyticsProvider,
      Provider<VersionStore> deviceVersionRepositoryProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.deviceVersionRepositoryProvider = deviceVersionRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  public static SettingsPresenter_Factory create(
      Provider<AnalyticsListener> analyticsProvider,
      Provider<VersionStore> deviceVersionRepositoryProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider) {
    return new SettingsPresenter_Factory(analyticsProvider, deviceVersionRepositoryProvider, authenticationRepositoryProvider);
  }

  /**
   * Can be called directly with ready instances; keep its parameter order matching
   * SettingsPresenter's constructor whenever either one changes.
   */
  public static SettingsPresenter newInstance(AnalyticsListener analytics,
      VersionStore deviceVersionRepository,
      AuthSessionStore authenticationRepository) {
    return new SettingsPresenter(analytics, deviceVersionRepository, authenticationRepository);
  }

  @Override
  public SettingsPresenter get() {
    // If any of the three providers throws, the presenter is not constructed and the exception
    // reaches the caller.
    return newInstance(analyticsProvider.get(), deviceVersionRepositoryProvider.get(), authenticationRepositoryProvider.get());
  }
}
