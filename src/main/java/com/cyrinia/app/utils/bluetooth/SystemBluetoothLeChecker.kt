/*
 * Reports BLE support through the package manager's FEATURE_BLUETOOTH_LE flag, regardless of
 * whether Bluetooth is switched on.
 */
package com.cyrinia.app.utils.bluetooth

import android.content.Context
import android.content.pm.PackageManager

class SystemBluetoothLeChecker(
    private val context: Context
): BluetoothLeChecker {
    override fun isSupported() =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
}
