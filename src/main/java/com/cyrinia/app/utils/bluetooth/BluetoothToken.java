/*
 * Empty final class, declaring no fields, methods or constructor.
 */
package com.cyrinia.app.utils.bluetooth;

public final class BluetoothToken {}
