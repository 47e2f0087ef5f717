/*
 * Supplies the BluetoothAdapter binding by passing the current Context to
 * BluetoothModule.provideBluetoothAdapter. Unlike its siblings in this package, provideInstance
 * applies no not-null check, so whatever the module returns reaches the caller as is.
 */
package com.cyrinia.app.utils.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final Provider<Context> context;

  public BluetoothAdapterFactory(Provider<Context> context) {
    this.context = context;
  }

  public static BluetoothAdapterFactory create(Provider<Context> context) {
    return new BluetoothAdapterFactory(context);
  }

  public static BluetoothAdapter provideInstance(Context context) {
    return BluetoothModule.provideBluetoothAdapter(context);
  }

  @Override
  public BluetoothAdapter get() {
    return provideInstance(context.get());
  }
}
