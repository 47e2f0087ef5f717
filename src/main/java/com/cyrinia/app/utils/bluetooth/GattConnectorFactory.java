/*
 * Supplies the GattConnector binding by passing the current Context to
 * BluetoothModule.provideGattFactory. checkNotNullFromProvides turns a null module result into a
 * NullPointerException. Each get resolves the Context provider again and calls the module method
 * anew.
 */
package com.cyrinia.app.utils.bluetooth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GattConnectorFactory implements Factory<GattConnector> {
  private final Provider<Context> context;

  public GattConnectorFactory(Provider<Context> context) {
    this.context = context;
  }

  public static GattConnectorFactory create(Provider<Context> context) {
    return new GattConnectorFactory(context);
  }

  public static GattConnector provideInstance(Context context) {
    return Preconditions.checkNotNullFromProvides(BluetoothModule.provideGattFactory(context));
  }

  @Override
  public GattConnector get() {
    return provideInstance(context.get());
  }
}
