/*
 * Empty final class: no fields, methods or declared constructor.
 */
package com.cyrinia.app.utils.bluetooth;

public final class BluetoothMarker {}
