/*
 * Handles a device pick: it clears focus and launches the sheet collapse. After 500 ms it runs
 * SelectDeviceTimerTask on a timer thread, which deselects the old device, selects the picked one
 * and requests location.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.ui.focus.FocusManager
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.device2.WhitelistedDevice as Device

class SelectDeviceAction(
    private val focusManager: FocusManager,
    private val coroutineScope: CoroutineScope,
    private val fragment: MyDevicesFragment
) : (Device) -> Unit {
    override fun invoke(device: Device) {
        focusManager.clearFocus()
        coroutineScope.launch { fragment.collapseBottomSheet() }
        val timer = Timer()
        // The task is built now, so it captures the device passed in this call.
        val task = SelectDeviceTimerTask(fragment, device)
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    task.run()
                } finally {
                    timer.cancel()
                }
            }
        }, 500)
    }
}
