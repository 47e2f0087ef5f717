package com.cyrinia.app.change_name

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Hides the keyboard and toggles the dropdown's expanded state after a delay.
 *
 * @property keyboardController The software keyboard controller
 * @property expanded The dropdown expanded state
 */
class DropdownDismissAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Hides the keyboard now; the menu state changes 100 ms later on the main thread.
        keyboardController?.hide()
        // The posted runnable toggles whatever value the state holds when it runs.
        Handler(Looper.getMainLooper()).postDelayed(
            ToggleMenuRunnable(expanded),
            100,
        )
    }
}
