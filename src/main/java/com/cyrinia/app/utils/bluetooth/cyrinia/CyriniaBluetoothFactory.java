/*
 * Supplies new InMemoryDeviceBlacklistCache objects through Dagger's Factory interface, with no
 * inputs; create() always hands back one shared factory that is kept in a nested holder class.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia;

import dagger.internal.Factory;

public final class CyriniaBluetoothFactory implements Factory<InMemoryDeviceBlacklistCache> {
  @Override
  public InMemoryDeviceBlacklistCache get() {
    return newInstance();
  }

  public static CyriniaBluetoothFactory create() {
    return SingletonHolder.instance();
  }

  public static InMemoryDeviceBlacklistCache newInstance() {
    return new InMemoryDeviceBlacklistCache();
  }

  /**
   * The holder class is initialized on its first instance() call, and the JVM runs that
   * initialization once, so every caller receives the same factory object.
   */
  private static final class SingletonHolder {
    private static final CyriniaBluetoothFactory INSTANCE = new CyriniaBluetoothFactory();

    static CyriniaBluetoothFactory instance() {
      return INSTANCE;
    }
  }
}
