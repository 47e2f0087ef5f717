/*
 * Supplies a new AppVersionProviderImpl on each get() call through a no-input Dagger factory, and
 * the create() method always returns the one factory instance kept in the nested holder.
 */
package com.cyrinia.app.utils.device;

import dagger.internal.Factory;

public final class DeviceFactory implements Factory<AppVersionProviderImpl> {
  @Override
  public AppVersionProviderImpl get() {
    return newInstance();
  }

  public static DeviceFactory create() {
    return SingletonHolder.instance();
  }

  public static AppVersionProviderImpl newInstance() {
    return new AppVersionProviderImpl();
  }

  /**
   * The JVM initializes this holder on the first instance() call only, so INSTANCE is built once.
   */
  private static final class SingletonHolder {
    private static final DeviceFactory INSTANCE = new DeviceFactory();

    static DeviceFactory instance() {
      return INSTANCE;
    }
  }
}
