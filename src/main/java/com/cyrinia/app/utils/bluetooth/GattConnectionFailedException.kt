package com.cyrinia.app.utils.bluetooth

/**
 * Unchecked error raised when connect gets no BluetoothGatt for an address.
 */
class GattConnectionFailedException(message: String): IllegalStateException(message)
