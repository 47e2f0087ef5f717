/*
 * Timer task that deselects the device by calling updateSelectedDevice with false and null.
 */
package com.cyrinia.app.utilityactivity.my_devices

import java.util.TimerTask

class HideSheetTimerTask(private val fragment: MyDevicesFragment) : TimerTask() {
    override fun run() {
        fragment.updateSelectedDevice(false, null)
    }
}
