/*
 * Timer task that clears the fragment's selected device by passing false and null.
 */
package com.cyrinia.app.utilityactivity.my_devices

import java.util.TimerTask

class CloseSheetTimerTask(private val fragment: MyDevicesFragment) : TimerTask() {
    override fun run() {
        fragment.updateSelectedDevice(false, null)
    }
}
