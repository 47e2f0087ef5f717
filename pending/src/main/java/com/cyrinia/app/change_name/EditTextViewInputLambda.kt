package com.cyrinia.app.change_name

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Lambda implementation for text field value change.
 * Stores the trimmed text in the corresponding name state, keeps the raw input value
 * and refreshes the fragment.
 *
 * @property isFirstName Flag indicating if this is for first name
 * @property fragment Reference to the parent ChangeNameFragment
 * @property inputValue The text input value state
 */
class EditTextViewInputLambda(
    private val isFirstName: Boolean,
    private val fragment: ChangeNameFragment,
    private val inputValue: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    /**
     * Invoked when the text field value changes.
     * @param it The new text field value
     */
    override fun invoke(it: TextFieldValue) {
        // Only the trimmed text is stored in the name state, so "  Ann " is saved as "Ann" and a
        // field of only spaces counts as empty.
        if (isFirstName) {
            fragment.getFirstNameState().value = it.text.trim()
        } else {
            fragment.getLastNameState().value = it.text.trim()
        }
        // The raw value, with its spaces and cursor, is what the field shows.
        inputValue.value = it
        // Runs after the state update so it sees the new name.
        fragment.refreshSubmitAlpha()
    }
}
