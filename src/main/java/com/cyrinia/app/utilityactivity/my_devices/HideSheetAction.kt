/*
 * Connects the selected device and requests location, or else shows the firmware dialog. Either
 * way it then collapses the sheet and clears the selection 500 ms later.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.ui.focus.FocusManager
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSheetAction(
    private val focusManager: FocusManager,
    private val fragment: MyDevicesFragment,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // With exactly one device, a size of 1 fails this check, so the firmware dialog opens.
        if (fragment.presenter.getDevices().size > 1) {
            // selectedDevice must be set here, or the !! throws before the collapse is launched.
            fragment.presenter.connectDevice(
                fragment.selectedDevice!!.macAddress
            )
            fragment.presenter.requestLocation()
        } else {
            fragment.firmwareDialogVisible = true
        }
        coroutineScope.launch { fragment.collapseBottomSheet() }
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    HideSheetTimerTask(fragment).run()
                } finally {
                    timer.cancel()
                }
            }
        }, 500)
    }
}
