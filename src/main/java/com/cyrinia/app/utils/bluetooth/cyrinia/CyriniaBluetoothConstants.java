/*
 * Declares a final class that has no fields, constructors or methods.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia;

public final class CyriniaBluetoothConstants {
}
