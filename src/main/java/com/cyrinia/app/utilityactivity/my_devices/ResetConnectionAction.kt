/*
 * Hides the Bluetooth rationale, then tells the fragment the connection changed and refreshes its
 * permission state, in that order.
 */
package com.cyrinia.app.utilityactivity.my_devices

class ResetConnectionAction(private val fragment: MyDevicesFragment) : () -> Unit {
    override fun invoke() {
        fragment.setBluetoothRationaleVisible(false)
        fragment.onConnectionChanged()
        fragment.refreshPermissionState()
    }
}
