/*
 * Callback that sets the fragment's Bluetooth dialog to hidden.
 */
package com.cyrinia.app.utilityactivity.my_devices

class HideBluetoothDialog(private val fragment: MyDevicesFragment) : () -> Unit {
    override fun invoke() {
        fragment.setBluetoothDialogVisible(false)
    }
}
