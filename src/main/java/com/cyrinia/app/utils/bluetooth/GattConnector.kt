package com.cyrinia.app.utils.bluetooth

/**
 * Abstraction between Android API and business logic module.
 */
interface GattConnector {
    /**
     *  Connects to a Gatt server on BluetoothDevice device.
     *  @param bluetoothAddress of a remote Bluetooth device
     *  @return [GattConnection] if successfully connected or Exception if not
     */
    @Throws(GattConnectionFailedException::class)
    fun connect(bluetoothAddress: String): GattConnection
}
