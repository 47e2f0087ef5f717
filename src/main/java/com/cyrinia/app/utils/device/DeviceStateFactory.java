/*
 * Supplies a new DeviceInfoProviderImpl on each get() call through a no-input Dagger factory;
 * create() always returns the single factory stored in the nested holder class.
 */
package com.cyrinia.app.utils.device;

import dagger.internal.Factory;

public final class DeviceStateFactory implements Factory<DeviceInfoProviderImpl> {
  @Override
  public DeviceInfoProviderImpl get() {
    return newInstance();
  }

  public static DeviceStateFactory create() {
    return SingletonHolder.instance();
  }

  public static DeviceInfoProviderImpl newInstance() {
    return new DeviceInfoProviderImpl();
  }

  /**
   * This holder is initialized by the JVM on the first instance() call, which creates INSTANCE
   * exactly once.
   */
  private static final class SingletonHolder {
    private static final DeviceStateFactory INSTANCE = new DeviceStateFactory();

    static DeviceStateFactory instance() {
      return INSTANCE;
    }
  }
}
