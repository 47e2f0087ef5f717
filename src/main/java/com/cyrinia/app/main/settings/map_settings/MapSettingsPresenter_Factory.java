/*
 * Builds MapSettingsPresenter instances from five Dagger providers. The constructor and create
 * store the providers. get() resolves all five and passes them to newInstance, which calls the
 * presenter constructor. Unlike the device-volume factory, no two parameters here share a declared
 * type.
 */
package com.cyrinia.app.main.settings.map_settings;

import com.cyrinia.app.main.settings.SettingsContract;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.device.WhitelistRepository;
import com.cyrinia.app.utils.network.settings.UserSettingsManager;

import dagger.internal.Factory;

import app.analytics.AnalyticsListener;

import javax.inject.Provider;

public final class MapSettingsPresenter_Factory implements Factory<MapSettingsPresenter> {
  private final Provider<SettingsContract.Model> modelProvider;

  private final Provider<AnalyticsListener> analyticsProvider;

  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<UserSettingsManager> settingsRepositoryProvider;

  private final Provider<WhitelistRepository> deviceWhitelistRepositoryProvider;

  /**
   * Stores the providers without calling them; no dependency object exists until get() runs.
   */
  public MapSettingsPresenter_Factory(Provider<SettingsContract.Model> modelProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<UserSettingsManager> settingsRepositoryProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider) {
    this.modelProvider = modelProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventProvider = eventProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.deviceWhitelistRepositoryProvider = deviceWhitelistRepositoryProvider;
  }

  @Override
  public MapSettingsPresenter get() {
    // Returns a new presenter on every call, resolving each provider again in declaration order:
    // model, analytics, event provider, settings manager, whitelist repository.
    return newInstance(modelProvider.get(), analyticsProvider.get(), eventProvider.get(), settingsRepositoryProvider.get(), deviceWhitelistRepositoryProvider.get());
  }

  public static MapSettingsPresenter_Factory create(
      Provider<SettingsContract.Model> modelProvider,
      Provider<AnalyticsListener> analyticsProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<UserSettingsManager> settingsRepositoryProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider) {
    return new MapSettingsPresenter_Factory(modelProvider, analyticsProvider, eventProvider, settingsRepositoryProvider, deviceWhitelistRepositoryProvider);
  }

  /**
   * Lets callers that already hold resolved objects build a presenter without providers; the
   * values pass through unchanged.
   */
  public static MapSettingsPresenter newInstance(SettingsContract.Model model,
      AnalyticsListener analytics, WarningEventProvider eventProviders,
      UserSettingsManager settingsRepository, WhitelistRepository deviceWhitelistRepository) {
    return new MapSettingsPresenter(model, analytics, eventProviders, settingsRepository, deviceWhitelistRepository);
  }
}
