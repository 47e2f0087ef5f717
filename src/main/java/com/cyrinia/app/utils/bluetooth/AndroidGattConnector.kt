/*
 * Opens a GATT client connection to a device by Bluetooth address and wraps the resulting
 * BluetoothGatt with its callback in a GattConnection. connect creates the callback first, passes
 * it to connectGatt2, throws GattConnectionFailedException when no BluetoothGatt comes back, then
 * tries a reflective refresh call before returning.
 */
package com.cyrinia.app.utils.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.content.Context
import java.lang.reflect.Method
import timber.log.Timber

class AndroidGattConnector(
    private val context: Context,
    private val bluetoothAdapter: BluetoothAdapter
) : GattConnector {
    @SuppressLint("MissingPermission")
    private fun connectGatt2(
        bluetoothAddress: String,
        gattCallback: BluetoothGattCallback
    ): BluetoothGatt? {
       // autoConnect is true, so the stack connects whenever the device becomes available rather
       // than making one direct attempt.
       return bluetoothAdapter
            .getRemoteDevice(
                bluetoothAddress
            ).connectGatt(context, true, gattCallback, BluetoothDevice.TRANSPORT_AUTO)
    }

    @Throws(GattConnectionFailedException::class)
    override fun connect(bluetoothAddress: String): GattConnection {
        val callback = MainThreadGattCallback()
        var gatt =
            connectGatt2(bluetoothAddress, callback)
                ?: throw GattConnectionFailedException("qqq failed to connect to gatt with address: $bluetoothAddress")
        try {
            // Any reflection failure is only logged, and the connection is still returned.
            val localMethod: Method = gatt.javaClass.getMethod("refresh")
            localMethod.invoke(gatt)
        } catch (localException: Exception) {
            Timber.e(localException, "qqq An exception occurred while calling method")
        }

        return GattConnection(
            gatt = gatt,
            callbackDispatcher = callback
        )
    }
}
