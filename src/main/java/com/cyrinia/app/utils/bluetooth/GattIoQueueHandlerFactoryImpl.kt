/*
 * Builds a new BluetoothGattIoQueueHandlerImpl for each BluetoothGatt passed to create, and keeps
 * no state between calls.
 */
package com.cyrinia.app.utils.bluetooth

import android.bluetooth.BluetoothGatt
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GattIoQueueHandlerFactoryImpl : BluetoothGattIoQueueHandlerFactory {

    override fun create(gatt: BluetoothGatt): BluetoothGattIoQueueHandler {
        return BluetoothGattIoQueueHandlerImpl(gatt)
    }
}
