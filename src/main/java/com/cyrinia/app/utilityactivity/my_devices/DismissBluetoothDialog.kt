/*
 * Callback that hides the Bluetooth dialog through the fragment's setter.
 */
package com.cyrinia.app.utilityactivity.my_devices

class DismissBluetoothDialog(private val fragment: MyDevicesFragment) : () -> Unit {
    override fun invoke() {
        fragment.setBluetoothDialogVisible(false)
    }
}
