/*
 * Wraps the save callback as a TimerTask. When run, it copies the device with its name set to the
 * input's current text and passes the result to onSave.
 */
package com.cyrinia.app.utils.view.compose.bottom_sheet

import androidx.compose.runtime.MutableState
import app.device2.WhitelistedDevice
import java.util.TimerTask

class SaveDeviceTask(
    private val onSave: (WhitelistedDevice) -> Unit,
    private val selectedDevice: WhitelistedDevice,
    private val inputValue: MutableState<String>,
) : TimerTask() {

    override fun run() {
        val device = selectedDevice.copy(name = inputValue.value)
        onSave(device)
    }
}
