/*
 * Text-change handler for a name field. It stores the trimmed text as the first or last name,
 * keeps the untrimmed value in the field's own state, then refreshes the button.
 */
package com.cyrinia.app.create_account.whatsyourname

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class EditTextValueChanged(
    private val isFirstName: Boolean,
    private val fragment: WhatsYourNameFragment,
    private val inputValue: MutableState<TextFieldValue>
) :   ((TextFieldValue) -> Unit) {

    override fun invoke(textFieldValue: TextFieldValue) {
        if (isFirstName) {
            fragment.viewModel.firstName.value = textFieldValue.text.trim()
        } else {
            fragment.viewModel.lastName.value = textFieldValue.text.trim()
        }
        inputValue.value = textFieldValue
        fragment.updateButtonAlpha()
    }
}
