/*
 * Clears focus, launches the sheet collapse, and 500 ms later clears the selected device on a
 * timer.
 */
package com.cyrinia.app.utilityactivity.my_devices

import androidx.compose.ui.focus.FocusManager
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CloseSheetAction(
    private val focusManager: FocusManager,
    private val coroutineScope: CoroutineScope,
    private val fragment: MyDevicesFragment
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        coroutineScope.launch { fragment.collapseBottomSheet() }
        val timer = Timer()
        // Runs on a new Timer's background thread, not the main thread; cancelling in finally ends
        // that thread after its single run, even if the task throws.
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    CloseSheetTimerTask(fragment).run()
                } finally {
                    timer.cancel()
                }
            }
        }, 500)
    }
}
