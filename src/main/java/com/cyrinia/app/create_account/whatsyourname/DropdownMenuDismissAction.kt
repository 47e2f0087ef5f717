package com.cyrinia.app.create_account.whatsyourname

import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Hides the soft keyboard, then toggles the dropdown menu after a short delay
 */
internal class DropdownMenuDismissAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val expanded: MutableState<Boolean>
) : (() -> Unit) {
    /**
     * Hides the keyboard, then toggles the menu on the main thread 100 ms later. The toggle reads
     * the state at that moment, so a change made meanwhile is inverted, not overwritten.
     */
    override fun invoke() {
        // Dismiss keyboard first
        keyboardController?.hide()

        // Toggle the menu a little later, after the keyboard has been hidden
        Handler(Looper.getMainLooper()).postDelayed(
            ToggleMenuRunnable(expanded),
            100L
        )
    }
}
