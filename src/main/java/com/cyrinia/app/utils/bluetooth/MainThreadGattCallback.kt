/*
 * Receives the platform's GATT callbacks and re-queues each one as a runnable on a main-looper
 * Handler. When a runnable runs, a private dispatch method forwards the event to every callback in
 * a shared list, in registration order. Handler posts run first in, first out, so targets see
 * events in the order they arrived. The list is read when a runnable runs, not when it is posted,
 * so a callback added before that moment still gets the event. For characteristic changes and
 * reads, the value-carrying overloads and the deprecated ones each forward on one side of API 33
 * only.
 */
package com.cyrinia.app.utils.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Re-posts every GATT callback to the main thread and forwards it to all registered callbacks.
 */
@StabilityInferred(parameters = 0)
class MainThreadGattCallback : BluetoothGattCallback() {

    /**
     * Bound to the main Looper, so every dispatch method and every target callback runs on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Entries are only ever appended and nothing removes them, so a callback added twice receives
     * every event twice.
     */
    private val callbacks: MutableList<BluetoothGattCallback> = mutableListOf()

    /**
     * Does not post to the handler, so the list changes on the caller's thread while the dispatch
     * methods read it on the main thread.
     */
    fun addCallback(callback: BluetoothGattCallback) {
        callbacks.add(callback)
    }

    private fun dispatchCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        callbacks.forEach {
            // The API 33 check guards the call to the three-argument overload, which older
            // platforms lack. Below API 33 this loop forwards nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.onCharacteristicChanged(gatt, characteristic, value)
            }
        }
    }

    private fun dispatchCharacteristicChangedLegacy(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
    ) {
        callbacks.forEach {
            // From API 33 on this loop forwards nothing, so this class never delivers the same
            // change to a target through both overloads.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                it.onCharacteristicChanged(gatt, characteristic)
            }
        }
    }

    private fun dispatchCharacteristicReadWithValue(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int
    ) {
        callbacks.forEach {
            // Uses the same API 33 split as the change dispatchers, so each read reaches a target
            // through one overload only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.onCharacteristicRead(gatt, characteristic, value, status)
            }
        }
    }

    private fun dispatchCharacteristicRead(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        callbacks.forEach {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                it.onCharacteristicRead(gatt, characteristic, status)
            }
        }
    }

    private fun dispatchCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        // Write, descriptor, connection, MTU, RSSI, reliable-write and discovery events have a
        // single overload each here and are forwarded on every SDK level.
        callbacks.forEach {
            it.onCharacteristicWrite(gatt, characteristic, status)
        }
    }

    private fun dispatchConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        callbacks.forEach {
            it.onConnectionStateChange(gatt, status, newState)
        }
    }

    private fun dispatchDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        callbacks.forEach {
            it.onDescriptorRead(gatt, descriptor, status)
        }
    }

    private fun dispatchDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        callbacks.forEach {
            it.onDescriptorWrite(gatt, descriptor, status)
        }
    }

    private fun dispatchMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        callbacks.forEach {
            it.onMtuChanged(gatt, mtu, status)
        }
    }

    private fun dispatchReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
        callbacks.forEach {
            it.onReadRemoteRssi(gatt, rssi, status)
        }
    }

    private fun dispatchReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
        callbacks.forEach {
            it.onReliableWriteCompleted(gatt, status)
        }
    }

    private fun dispatchServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        callbacks.forEach {
            it.onServicesDiscovered(gatt, status)
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        // The value array goes to the runnable unchanged. Targets receive it on the main thread
        // after this method has returned.
        handler.post { dispatchCharacteristicChanged(gatt, characteristic, value) }
    }

    @Deprecated("Deprecated in Java")
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
    ) {
        // The shared characteristic is overwritten by the next notification, so its value is
        // copied now and put back just before the targets read it.
        @Suppress("DEPRECATION")
        val value = characteristic?.value?.clone()
        // If characteristic is null, value is null too. The assignment is then skipped, and
        // targets are still called with null arguments.
        handler.post {
            @Suppress("DEPRECATION")
            characteristic?.value = value
            dispatchCharacteristicChangedLegacy(gatt, characteristic)
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int
    ) {
        handler.post { dispatchCharacteristicReadWithValue(gatt, characteristic, value, status) }
    }

    @Deprecated("Deprecated in Java")
    override fun onCharacteristicRead(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        // The post only queues the dispatch, so super runs before any target sees this read.
        handler.post { dispatchCharacteristicRead(gatt, characteristic, status) }
        @Suppress("DEPRECATION")
        super.onCharacteristicRead(gatt, characteristic, status)
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        handler.post { dispatchCharacteristicWrite(gatt, characteristic, status) }
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Connection-state changes go through the same queue, so a disconnect that arrives after
        // pending reads is delivered after them.
        handler.post { dispatchConnectionStateChange(gatt, status, newState) }
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        handler.post { dispatchDescriptorRead(gatt, descriptor, status) }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        handler.post { dispatchDescriptorWrite(gatt, descriptor, status) }
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        handler.post { dispatchMtuChanged(gatt, mtu, status) }
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
        handler.post { dispatchReadRemoteRssi(gatt, rssi, status) }
    }

    override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
        handler.post { dispatchReliableWriteCompleted(gatt, status) }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        // Targets that read gatt.services here see the live object as it is when the runnable
        // runs, not a snapshot taken when discovery reported.
        handler.post { dispatchServicesDiscovered(gatt, status) }
    }
}
