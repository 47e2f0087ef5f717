package com.cyrinia.app.utils.bluetooth

import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

/**
 * Abstraction for handling GATT IO operation queueing and delegating GATT callbacks.
 */
abstract class BluetoothGattIoQueueHandler: BluetoothGattCallback() {

    /**
     * Add new READ GATT operation from a pending callback for result handling.
     */
    open fun addReadInstruction(
        characteristic: BluetoothGattCharacteristic,
        callback: () -> Unit = {}
    ) {
    }

    /**
     * Add new characteristic write GATT operation from a pending callback for result handling.
     */
    open fun addCharacteristicWriteInstruction(
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        callback: () -> Unit = {}
    ) {
    }

    /**
     * Add new descriptor write GATT operation from a pending callback for result handling.
     */
    open fun addDescriptorWriteInstruction(
        descriptor: BluetoothGattDescriptor,
        value: ByteArray,
        callback: (() -> Unit) = {}
    ) {
    }

    /**
     * Drops pending write instructions.
     */
    open fun clearQueues() {}
}
