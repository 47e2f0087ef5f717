package com.cyrinia.app.create_account.whatsyourname

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.delay

/**
 * Focus a text field for first name entry and then show the soft keyboard
 */
suspend fun focusAndShowKeyboard(
    isFirstName: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    // Does nothing for the other field.
    if (isFirstName) {
        focusRequester.requestFocus()
        // Waits 100 ms after requesting focus before showing the keyboard.
        delay(100L)
        keyboardController?.show()
    }
}
