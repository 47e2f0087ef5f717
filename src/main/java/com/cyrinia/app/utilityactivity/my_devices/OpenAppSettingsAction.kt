/*
 * Hides the Bluetooth rationale, then hands the host activity to DialogFactory.openAppSettings.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.fragment.app.FragmentActivity
import dialog.DialogFactory

class OpenAppSettingsAction(private val fragment: MyDevicesFragment) : () -> Unit {
    override fun invoke() {
        fragment.setBluetoothRationaleVisible(false)
        // requireActivity throws if the fragment is not attached to an activity.
        val activity: FragmentActivity = fragment.requireActivity()
        DialogFactory.openAppSettings(activity)
    }
}
