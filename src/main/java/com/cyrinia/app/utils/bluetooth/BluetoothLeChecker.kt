/*
 * Contract for asking whether the device supports Bluetooth Low Energy.
 */
package com.cyrinia.app.utils.bluetooth

interface BluetoothLeChecker {
    fun isSupported() : Boolean
}
