/*
 * Builds EnabledPinTypeProviderImpl objects for Dagger. The instance holds three providers, and
 * each get() call pulls one VersionStore, one CyriniaDeviceStateProvider and one
 * WhitelistRepository from them and passes them to newInstance, which calls the constructor.
 * create() is the static way to obtain a factory, and newInstance serves callers that already hold
 * the three values. Nothing is cached, so every get() yields a new object.
 */
package com.cyrinia.app.main.warning;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.service.warnings.VersionStore;
import com.cyrinia.app.utils.device.WhitelistRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnabledPinTypeProviderImpl_Factory implements Factory<EnabledPinTypeProviderImpl> {
  private final Provider<VersionStore> versionRepositoryProvider;

  private final Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider;

  private final Provider<WhitelistRepository> whitelistRepositoryProvider;

  public EnabledPinTypeProviderImpl_Factory(Provider<VersionStore> versionRepositoryProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<WhitelistRepository> whitelistRepositoryProvider) {
    this.versionRepositoryProvider = versionRepositoryProvider;
    this.cyriniaDeviceStateProvider = cyriniaDeviceStateProvider;
    this.whitelistRepositoryProvider = whitelistRepositoryProvider;
  }

  @Override
  public EnabledPinTypeProviderImpl get() {
    // Java evaluates arguments left to right, so the version store provider is read first and the
    // whitelist provider last; this order matters only if those get() calls have side effects.
    return newInstance(versionRepositoryProvider.get(), cyriniaDeviceStateProvider.get(), whitelistRepositoryProvider.get());
  }

  public static EnabledPinTypeProviderImpl_Factory create(
      Provider<VersionStore> versionRepositoryProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<WhitelistRepository> whitelistRepositoryProvider) {
    return new EnabledPinTypeProviderImpl_Factory(versionRepositoryProvider, cyriniaDeviceStateProvider, whitelistRepositoryProvider);
  }

  public static EnabledPinTypeProviderImpl newInstance(VersionStore versionRepository,
      CyriniaDeviceStateProvider deviceState, WhitelistRepository whitelistRepository) {
    return new EnabledPinTypeProviderImpl(versionRepository, deviceState, whitelistRepository);
  }
}
