/*
 * Runs GATT reads and writes one at a time on a single BluetoothGatt, holding requests in four
 * queues. Each add method appends an item and calls dispatchNext, which starts the head of the
 * first non-empty queue in this order: descriptor writes, characteristic writes, descriptor reads,
 * characteristic reads. The matching read or write callback passes its status to
 * completeOperation. That method runs the finished item's callback and then either starts the next
 * item or, on failure, drops pending writes.
 */
package com.cyrinia.app.utils.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Build
import app.common.ListUtils.Companion.removeIfPresent

class BluetoothGattIoQueueHandlerImpl(
    private val gatt: BluetoothGatt
): BluetoothGattIoQueueHandler() {
    private val characteristicWriteQueue: MutableList<Triple<BluetoothGattCharacteristic, ByteArray, () -> Unit>> =
        mutableListOf()
    private val descriptorWriteQueue: MutableList<Triple<BluetoothGattDescriptor, ByteArray, () -> Unit>> =
        mutableListOf()
    private val characteristicReadQueue: MutableList<Pair<BluetoothGattCharacteristic, () -> Unit>> =
        mutableListOf()
    private val descriptorReadQueue: MutableList<Pair<BluetoothGattDescriptor, () -> Unit>> =
        mutableListOf()

    /**
     * Callback of the item in flight. It is reset to a no-op once invoked, so it runs at most once
     * per item.
     */
    private var currentCallback: () -> Unit = {}

    /**
     * Set when a queued request is accepted by the stack. Cleared when its completion or a
     * connection state change arrives.
     */
    private var busy = false

    /**
     * Each queue helper removes its head item, stores the item's callback and returns whether the
     * stack accepted the request. Example: if two characteristic writes are queued while idle, the
     * first starts and the second waits for onCharacteristicWrite.
     */
    private fun dispatchNext() {
        if (!busy) currentCallback = {}
        if (!busy && descriptorWriteQueue.isNotEmpty()){
            busy = writeDescriptorFromQueue()
        } else if (!busy && characteristicWriteQueue.isNotEmpty()) {
            busy = writeCharacteristicFromQueue()
        } else if (!busy && descriptorReadQueue.isNotEmpty()) {
            busy = readDescriptorFromQueue()
        } else if (!busy && characteristicReadQueue.isNotEmpty()) {
            busy = readCharacteristicFromQueue()
        } else if (
            descriptorWriteQueue.isEmpty()
            && characteristicWriteQueue.isEmpty()
            && descriptorReadQueue.isEmpty()
            && characteristicReadQueue.isEmpty()
        ) {
            busy = false
        }
        // A refused request leaves busy false, so its callback runs at once and the item is not
        // retried. Later items wait for the next add or completion.
        if (!busy) {
            val failed = currentCallback
            currentCallback = {}
            failed.invoke()
        }
    }

    /**
     * The callback runs whatever the status. On failure only the write queues are dropped, and
     * reads stay queued.
     */
    private fun completeOperation(status: Int) {
        busy = false
        currentCallback.invoke()
        currentCallback = {}

        if (status == BluetoothGatt.GATT_SUCCESS) {
            dispatchNext()
        } else {
            clearQueues()
        }
    }

    @SuppressLint("MissingPermission")
    private fun readCharacteristicFromQueue(): Boolean {
        val item = characteristicReadQueue.first()
        val characteristic = item.first
        this.currentCallback = item.second

        // The item is removed before the request is issued, so an item the stack refuses is
        // discarded.
        characteristicReadQueue.remove(item)
        return gatt.readCharacteristic(characteristic)
    }

    private fun readDescriptorFromQueue(): Boolean {
        val item = descriptorReadQueue.first()
        val descriptor = item.first
        this.currentCallback = item.second

        descriptorReadQueue.remove(item)
        return gatt.readDescriptor(descriptor)
    }

    private fun writeCharacteristicFromQueue(): Boolean {
        val item = characteristicWriteQueue.firstOrNull()
        return item?.let {
            item.first.value = item.second
            val characteristic = item.first
            this.currentCallback = item.third

            characteristicWriteQueue.removeIfPresent(item)

            // From API 33 the value is passed in the call and the result is a status code, which
            // is compared with GATT_SUCCESS to keep the Boolean result. Older APIs send the value
            // set on the characteristic above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeCharacteristic(
                    item.first,
                    item.second,
                    characteristic.writeType
                ) == BluetoothGatt.GATT_SUCCESS
            } else {
                gatt.writeCharacteristic(characteristic)
            }
        } ?: false
    }

    @SuppressLint("MissingPermission")
    private fun writeDescriptorFromQueue(): Boolean {
        val item = descriptorWriteQueue.first()
        item.first.value = item.second
        this.currentCallback = item.third

        descriptorWriteQueue.remove(item)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeDescriptor(
                item.first,
                item.second
            ) == BluetoothGatt.GATT_SUCCESS
        } else {
            gatt.writeDescriptor(item.first)
        }
    }

    override fun addReadInstruction(
        characteristic: BluetoothGattCharacteristic,
        callback: () -> Unit
    ) {
        characteristicReadQueue.add(characteristic to callback)
        // If a request is busy, this item just waits until completeOperation dispatches it.
        dispatchNext()
    }

    override fun addCharacteristicWriteInstruction(
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        callback: () -> Unit
    ) {
        characteristicWriteQueue.add(Triple(characteristic, value, callback))
        dispatchNext()
    }

    override fun addDescriptorWriteInstruction(
        descriptor: BluetoothGattDescriptor,
        value: ByteArray,
        callback: () -> Unit
    ) {
        descriptorWriteQueue.add(
            Triple(descriptor, value, callback)
        )
        dispatchNext()
    }

    override fun clearQueues() {
        descriptorWriteQueue.clear()
        characteristicWriteQueue.clear()
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        completeOperation(status)
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        completeOperation(status)
    }

    /**
     * Runs on any connection state change. The in-flight callback is not invoked, and read queues
     * are kept.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        clearQueues()
        busy = false
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        completeOperation(status)
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        completeOperation(status)
    }
}
