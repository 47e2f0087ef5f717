/*
 * Logs each GATT callback it receives through Timber, then passes it on to the
 * BluetoothGattCallback superclass. Every handler writes one info line with the event's status and
 * parameters. It then calls logServices, which dumps the whole service, characteristic and
 * descriptor tree at verbose level and ends with a separator line. The class is open, so it can be
 * subclassed, and an override that calls super keeps this logging.
 */
package com.cyrinia.app.utils.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import androidx.compose.runtime.internal.StabilityInferred
import gattstatus.gattStatusName
import timber.log.Timber

@StabilityInferred(parameters = 0)
open class GattLoggingCallback : BluetoothGattCallback() {

    /**
     * Reads only the values already held on the BluetoothGatt objects. Those value getters are
     * deprecated, which is why the warnings are suppressed.
     */
    @Suppress("DEPRECATION")
    private fun logServices(gatt: BluetoothGatt) {
        // Before service discovery this list is empty, so only the "-" line is written.
        gatt.services.forEach { service ->
            Timber.v("service ${service.uuid} instance ${service.instanceId}")
            service.characteristics.forEach { characteristic ->
                Timber.v("\tcharacteristic ${characteristic.uuid} with value ${characteristic.value.contentToString()}")
                characteristic.descriptors.forEach { descriptor ->
                    Timber.v("\t\tdescriptor ${descriptor.uuid} with value ${descriptor.value.contentToString()}")
                }
            }
        }
        // Marks the end of one dump, so consecutive dumps can be told apart in the log.
        Timber.v("-")
    }

    @Deprecated("Deprecated in Java")
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        Timber.i("onCharacteristicChanged")
        // Every handler dumps the full tree, so a device that notifies often produces a multi-line
        // dump for each notification.
        logServices(gatt)
        @Suppress("DEPRECATION")
        super.onCharacteristicChanged(gatt, characteristic)
    }

    @Deprecated("Deprecated in Java")
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        Timber.i("onCharacteristicRead status $status")
        logServices(gatt)
        @Suppress("DEPRECATION")
        super.onCharacteristicRead(gatt, characteristic, status)
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        Timber.i("onCharacteristicWrite status $status")
        logServices(gatt)
        super.onCharacteristicWrite(gatt, characteristic, status)
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Maps the four BluetoothProfile states to their constant names. Any other int, for
        // example 7, is logged as "Unknown profile state (7)".
        val newStateDesc = when (newState) {
            BluetoothProfile.STATE_CONNECTED -> "BluetoothProfile.STATE_CONNECTED"
            BluetoothProfile.STATE_CONNECTING -> "BluetoothProfile.STATE_CONNECTING"
            BluetoothProfile.STATE_DISCONNECTED -> "BluetoothProfile.STATE_DISCONNECTED"
            BluetoothProfile.STATE_DISCONNECTING -> "BluetoothProfile.STATE_DISCONNECTING"
            else -> "Unknown profile state"
        }
        // The status appears both through gattStatusName and as the raw number in parentheses, so
        // the numeric code stays in the line whatever name is returned.
        Timber.i("onConnectionStateChange; GATT status: ${gattStatusName(status)} ($status), newState: $newStateDesc ($newState)")
        logServices(gatt)
        super.onConnectionStateChange(gatt, status, newState)
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        Timber.i("onDescriptorRead status $status")
        logServices(gatt)
        super.onDescriptorRead(gatt, descriptor, status)
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        Timber.i("onDescriptorWrite status $status")
        logServices(gatt)
        super.onDescriptorWrite(gatt, descriptor, status)
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        Timber.i("onMtuChanged status $status mtu $mtu")
        logServices(gatt)
        super.onMtuChanged(gatt, mtu, status)
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
        Timber.i("onReadRemoteRssi status $status rssi $rssi")
        logServices(gatt)
        super.onReadRemoteRssi(gatt, rssi, status)
    }

    override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
        Timber.i("onReliableWriteCompleted status $status")
        logServices(gatt)
        super.onReliableWriteCompleted(gatt, status)
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        Timber.i("qqq onServicesDiscovered status $status")
        // Discovery fills gatt.services, so this is the first dump that can show the discovered
        // tree.
        logServices(gatt)
        super.onServicesDiscovered(gatt, status)
    }
}
