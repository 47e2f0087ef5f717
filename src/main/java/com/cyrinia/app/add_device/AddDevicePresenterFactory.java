/*
 * Wires AddDevicePresenter's two collaborators, the WarningEventProvider and the
 * WhitelistRepository, from providers into its constructor. get() resolves both on each call and
 * goes through newInstance, the only place here that calls the constructor, while create stores
 * the providers without resolving them. The field eventProvider holds a Provider of the event
 * provider, not the event provider itself.
 */
package com.cyrinia.app.add_device;

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.device.WhitelistRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AddDevicePresenter.
 */
public final class AddDevicePresenterFactory implements Factory<AddDevicePresenter> {
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<WhitelistRepository> whitelistRepositoryProvider;

  public AddDevicePresenterFactory(Provider<WarningEventProvider> eventProvider,
      Provider<WhitelistRepository> whitelistRepositoryProvider) {
    this.eventProvider = eventProvider;
    this.whitelistRepositoryProvider = whitelistRepositoryProvider;
  }

  @Override
  public AddDevicePresenter get() {
    return newInstance(eventProvider.get(), whitelistRepositoryProvider.get());
  }

  public static AddDevicePresenterFactory create(Provider<WarningEventProvider> eventProvider,
      Provider<WhitelistRepository> whitelistRepositoryProvider) {
    return new AddDevicePresenterFactory(eventProvider, whitelistRepositoryProvider);
  }

  public static AddDevicePresenter newInstance(WarningEventProvider eventProvider,
      WhitelistRepository whitelistRepository) {
    return new AddDevicePresenter(eventProvider, whitelistRepository);
  }
}
