package com.cyrinia.app.change_name

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cyrinia.app.utils.view.ViewUtils

/**
 * Composable implementation for the decoration box of the input field.
 * Shows the hint while the corresponding name state is empty.
 *
 * @property isFirstName Flag indicating if this is for first name
 * @property fragment Reference to the parent ChangeNameFragment
 * @property hint The hint text to show when field is empty
 */
@Suppress("PrivatePropertyName")
class EditTextViewDecorationLambda(
    private val isFirstName: Boolean,
    private val fragment: ChangeNameFragment,
    private val hint: String,
) {
    /**
     * Composes the decoration box content.
     *
     * @param innerTextField The actual text field composable content
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(Modifier.fillMaxWidth(), Arrangement.Start, Alignment.Top) {
            if (isFirstName) {
                // Checks the trimmed name state rather than the raw input, so a field holding only
                // spaces still shows the hint.
                if (fragment.getFirstNameState().value.isEmpty()) {
                    // requireContext throws if the fragment is not attached.
                    ViewUtils.EditTextHint(hint, fragment.requireContext())
                }
            } else {
                if (fragment.getLastNameState().value.isEmpty()) {
                    ViewUtils.EditTextHint(hint, fragment.requireContext())
                }
            }
        }
        // The text field is emitted after the hint row, not inside it.
        innerTextField()
    }
}
