/*
 * Callback that hides the firmware dialog by clearing the fragment's flag.
 */
package com.cyrinia.app.utilityactivity.my_devices

class DismissFirmwareDialog(private val fragment: MyDevicesFragment) : () -> Unit {
    override fun invoke() {
        fragment.firmwareDialogVisible = false
    }
}
