/*
 * Focuses the field tied to the FocusRequester, then asks for the software keyboard. If there is
 * no keyboard controller, only the focus moves.
 */
package com.cyrinia.app.enter_token

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class ShowKeyboardAction(
    private val focusRequester: FocusRequester,
    private val keyboard: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
        keyboard?.show()
    }
}
