package com.cyrinia.app.change_name

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

/**
 * Focus effect for the text field.
 * Automatically focuses and shows the keyboard for first name field.
 *
 * @param isFirstName Flag indicating if this is for first name
 * @param focusRequester The focus requester for the text field
 * @param keyboard The keyboard controller
 */
@Composable
fun EditTextViewFocusEffect(
    isFirstName: Boolean,
    focusRequester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
) {
    // Keyed on Unit, so it runs once when entering composition, not on each recomposition.
    LaunchedEffect(Unit) {
        // The last name field is never auto-focused.
        if (isFirstName) {
            focusRequester.requestFocus()
            // The keyboard is shown 100 ms after focus is requested.
            delay(100)
            keyboard?.show()
        }
    }
}
