package com.cyrinia.app.utils.bluetooth

import android.bluetooth.BluetoothGatt

/**
 * Factory for creating bluetooth gatt IO handlers.
 */
interface BluetoothGattIoQueueHandlerFactory {
    /**
     * Creates a gatt IO handler for the requested GATT server.
     */
    fun create(gatt: BluetoothGatt): BluetoothGattIoQueueHandler
}
