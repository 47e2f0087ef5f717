/*
 * Supplies the BluetoothGattIoQueueHandlerFactory binding from BluetoothModule.provideGattWriter.
 * That method takes no inputs, so this factory holds no state.
 */
package com.cyrinia.app.utils.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GattWriterFactory implements Factory<BluetoothGattIoQueueHandlerFactory> {
  public static GattWriterFactory create() {
    return InstanceHolder.getInstance();
  }

  public static BluetoothGattIoQueueHandlerFactory provideInstance() {
    return Preconditions.checkNotNullFromProvides(BluetoothModule.provideGattWriter());
  }

  @Override
  public BluetoothGattIoQueueHandlerFactory get() {
    return provideInstance();
  }

  /**
   * The JVM creates the single instance when create first touches this holder, so create always
   * returns the same object.
   */
  private static final class InstanceHolder {
    private static final GattWriterFactory INSTANCE = new GattWriterFactory();

    static GattWriterFactory getInstance() {
      return INSTANCE;
    }
  }
}
