/*
 * Supplies the BluetoothLeChecker binding through BluetoothModule.provideBluetoothService, a
 * module method named differently from the type it yields. checkNotNullFromProvides turns a null
 * module result into a NullPointerException before it reaches an injection site.
 */
package com.cyrinia.app.utils.bluetooth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothLeCheckerFactory implements Factory<BluetoothLeChecker> {
  private final Provider<Context> context;

  public BluetoothLeCheckerFactory(Provider<Context> context) {
    this.context = context;
  }

  public static BluetoothLeCheckerFactory create(Provider<Context> context) {
    return new BluetoothLeCheckerFactory(context);
  }

  public static BluetoothLeChecker provideInstance(Context context) {
    return Preconditions.checkNotNullFromProvides(BluetoothModule.provideBluetoothService(context));
  }

  @Override
  public BluetoothLeChecker get() {
    return provideInstance(context.get());
  }
}
