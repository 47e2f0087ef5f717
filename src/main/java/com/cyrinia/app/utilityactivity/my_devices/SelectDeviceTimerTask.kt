/*
 * Runs on the timer thread. It clears the current selection first, then hands the device to the
 * presenter and requests location.
 */
package com.cyrinia.app.utilityactivity.my_devices

import java.util.TimerTask
import app.device2.WhitelistedDevice as Device

class SelectDeviceTimerTask(
    private val fragment: MyDevicesFragment,
    private val device: Device
) : TimerTask() {
    override fun run() {
        fragment.updateSelectedDevice(false, null)
        fragment.presenter.selectDevice(device)
        fragment.presenter.requestLocation()
    }
}
