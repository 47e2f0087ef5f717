/*
 * Dagger factory that turns a provided Android Context into a new DeviceIdProviderImpl on each
 * get() call; newInstance() does the construction and create() wraps the Context provider.
 */
package com.cyrinia.app.utils.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceStateProvider
    implements Factory<DeviceIdProviderImpl> {
  private final Provider<Context> contextProvider;

  public DeviceStateProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched only when a DeviceIdProviderImpl is requested, not when the factory is
   * built.
   */
  @Override
  public DeviceIdProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceStateProvider create(Provider<Context> contextProvider) {
    return new DeviceStateProvider(contextProvider);
  }

  public static DeviceIdProviderImpl newInstance(Context context) {
    return new DeviceIdProviderImpl(context);
  }
}
