/*
 * Pairs a BluetoothGatt with the MainThreadGattCallback that dispatches its events, so callers can
 * register further callbacks that run on the main thread.
 */
package com.cyrinia.app.utils.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GattConnection(val gatt: BluetoothGatt, private val callbackDispatcher: MainThreadGattCallback) {

    fun addCallback(callback: BluetoothGattCallback) {
        callbackDispatcher.addCallback(callback)
    }
}
