/*
 * Empty final class; it declares no fields, methods or constructor.
 */
package com.cyrinia.app.utils.bluetooth;

public final class BluetoothTag {}
