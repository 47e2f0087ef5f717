/*
 * Decorates a name text field by showing a hint while the matching view model name is empty, then
 * placing the actual input field after the hint row.
 */
package com.cyrinia.app.create_account.whatsyourname

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cyrinia.app.utils.view.ViewUtils

@Composable
internal fun EditTextDecoration(
    isFirstName: Boolean,
    fragment: WhatsYourNameFragment,
    hint: String,
    innerTextField: @Composable () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // isFirstName chooses which view model name controls the hint. EditTextValueChanged stores
        // trimmed text, so typing only spaces stores "" and the hint stays visible behind them.
        if (isFirstName) {
            if (fragment.viewModel.firstName.value.isEmpty()) {
                ViewUtils.EditTextHint(
                    hint,
                    fragment.requireContext()
                )
            }
        } else {
            if (fragment.viewModel.lastName.value.isEmpty()) {
                ViewUtils.EditTextHint(
                    hint,
                    fragment.requireContext()
                )
            }
        }
    }
    innerTextField()
}
