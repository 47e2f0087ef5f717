/*
 * Creates WarnItemsProviderImpl for Dagger by combining a WarningEventProvider and an
 * EnabledPinTypeProvider. Each is drawn from its provider on every get() and passed through
 * newInstance to the constructor. The second dependency is typed as the interface, so the
 * implementation the graph binds to EnabledPinTypeProvider is the one injected. create() builds
 * the factory, and no result is cached.
 */
package com.cyrinia.app.main.warning;

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarnItemsProviderImpl_Factory implements Factory<WarnItemsProviderImpl> {
  private final Provider<WarningEventProvider> eventProvider;

  private final Provider<EnabledPinTypeProvider> enabledPinTypeProvider;

  public WarnItemsProviderImpl_Factory(Provider<WarningEventProvider> eventProvider,
      Provider<EnabledPinTypeProvider> enabledPinTypeProvider) {
    this.eventProvider = eventProvider;
    this.enabledPinTypeProvider = enabledPinTypeProvider;
  }

  @Override
  public WarnItemsProviderImpl get() {
    return newInstance(eventProvider.get(), enabledPinTypeProvider.get());
  }

  public static WarnItemsProviderImpl_Factory create(Provider<WarningEventProvider> eventProvider,
      Provider<EnabledPinTypeProvider> enabledPinTypeProvider) {
    return new WarnItemsProviderImpl_Factory(eventProvider, enabledPinTypeProvider);
  }

  public static WarnItemsProviderImpl newInstance(WarningEventProvider eventProvider,
      EnabledPinTypeProvider enabledPinTypeProvider) {
    return new WarnItemsProviderImpl(eventProvider, enabledPinTypeProvider);
  }
}
