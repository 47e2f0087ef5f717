/*
 * On tap, focuses the token field, shows the keyboard and pastes clipboard text into the token,
 * but only when that text is entirely digits.
 */
package com.cyrinia.app.enter_token

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class PasteClipboardAction(
    private val focusRequester: FocusRequester,
    private val keyboard: SoftwareKeyboardController?,
    private val clipboardManager: ClipboardManager,
    private val fragment: EnterTokenFragment
) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
        keyboard?.show()

        val pasteData = clipboardManager.getText()
        // A null clipboard gives false and nothing changes, while empty text passes all and clears
        // the token.
        val onlyDigits = pasteData?.all { it in '0'..'9' } ?: false

        if (onlyDigits) {
            // The paste is cut to six characters: "12345678" becomes "123456" and "123" stays
            // "123".
            val pasteDataString = pasteData?.text?.substring(0, pasteData.length.coerceAtMost(6)) ?: ""
            // The stored token and the text field state are both set so they stay the same.
            fragment.setToken(pasteDataString)
            fragment.getTokenState().value = TextFieldValue(
                pasteDataString,
                selection = TextRange(6)
            )
            // Uses the uncut length, so the keyboard hides after any paste of six or more digits.
            if ((pasteData?.text?.length ?: 0) >= 6)
                keyboard?.hide()
        }
    }
}
