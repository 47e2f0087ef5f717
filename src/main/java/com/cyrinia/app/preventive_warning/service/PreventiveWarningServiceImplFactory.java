/*
 * Builds a PreventiveWarningServiceImpl for Dagger from six collaborators: a
 * PreventiveWarningManager, a PreventiveWarningApiRepository, PreventiveWarningsSettings, a
 * WarningEventProvider, a CdpClient and a SettingsStore. The constructor and create store one
 * provider per collaborator. get resolves all six in constructor order and passes them to
 * newInstance, the only place the service constructor is invoked. Providers are read on every get,
 * so the service is rebuilt each time unless the provider handed to callers caches it.
 */
package com.cyrinia.app.preventive_warning.service;

import app.warnings.preventive.PreventiveWarningsSettings;

import com.cyrinia.app.preventive_warning.repository.PreventiveWarningApiRepository;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.cdp.CdpClient;
import com.cyrinia.preventive_warning.manager.PreventiveWarningManager;

import app.feature.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreventiveWarningServiceImplFactory implements Factory<PreventiveWarningServiceImpl> {
  private final Provider<PreventiveWarningManager> preventiveWarningManagerProvider;

  /**
   * Typed by the repository interface rather than an implementation, so whichever class the graph
   * binds to it is the one used.
   */
  private final Provider<PreventiveWarningApiRepository> preventiveWarningApiRepositoryProvider;

  private final Provider<PreventiveWarningsSettings> preventiveWarningsSettingsProvider;

  private final Provider<WarningEventProvider> warningEventProviderProvider;

  private final Provider<CdpClient> cdpClientProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public PreventiveWarningServiceImplFactory(
      Provider<PreventiveWarningManager> preventiveWarningManagerProvider,
      Provider<PreventiveWarningApiRepository> preventiveWarningApiRepositoryProvider,
      Provider<PreventiveWarningsSettings> preventiveWarningsSettingsProvider,
      Provider<WarningEventProvider> warningEventProviderProvider,
      Provider<CdpClient> cdpClientProvider, Provider<SettingsStore> settingsStoreProvider) {
    this.preventiveWarningManagerProvider = preventiveWarningManagerProvider;
    this.preventiveWarningApiRepositoryProvider = preventiveWarningApiRepositoryProvider;
    this.preventiveWarningsSettingsProvider = preventiveWarningsSettingsProvider;
    this.warningEventProviderProvider = warningEventProviderProvider;
    this.cdpClientProvider = cdpClientProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  /**
   * Static entry point that wraps the six providers. It reads none of them, so no collaborator is
   * created until get runs.
   */
  public static PreventiveWarningServiceImplFactory create(
      Provider<PreventiveWarningManager> preventiveWarningManagerProvider,
      Provider<PreventiveWarningApiRepository> preventiveWarningApiRepositoryProvider,
      Provider<PreventiveWarningsSettings> preventiveWarningsSettingsProvider,
      Provider<WarningEventProvider> warningEventProviderProvider,
      Provider<CdpClient> cdpClientProvider, Provider<SettingsStore> settingsStoreProvider) {
    return new PreventiveWarningServiceImplFactory(preventiveWarningManagerProvider, preventiveWarningApiRepositoryProvider, preventiveWarningsSettingsProvider, warningEventProviderProvider, cdpClientProvider, settingsStoreProvider);
  }

  /**
   * Values are passed by position, so the parameter order must follow the
   * PreventiveWarningServiceImpl constructor exactly.
   */
  public static PreventiveWarningServiceImpl newInstance(
      PreventiveWarningManager preventiveWarningManager,
      PreventiveWarningApiRepository preventiveWarningApiRepository,
      PreventiveWarningsSettings preventiveWarningsSettings,
      WarningEventProvider warningEventProvider, CdpClient cdpClient,
      SettingsStore settingsStore) {
    return new PreventiveWarningServiceImpl(preventiveWarningManager, preventiveWarningApiRepository, preventiveWarningsSettings, warningEventProvider, cdpClient, settingsStore);
  }

  @Override
  public PreventiveWarningServiceImpl get() {
    // Each get call asks all six providers for a value before construction, so a failure in any
    // provider stops the service from being built.
    return newInstance(preventiveWarningManagerProvider.get(), preventiveWarningApiRepositoryProvider.get(), preventiveWarningsSettingsProvider.get(), warningEventProviderProvider.get(), cdpClientProvider.get(), settingsStoreProvider.get());
  }
}
