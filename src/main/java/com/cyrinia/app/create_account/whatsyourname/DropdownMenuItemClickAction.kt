/*
 * Handles a pronoun choice: writes the title into the view model, closes the menu, then updates
 * the button's alpha to reflect the new value.
 */
package com.cyrinia.app.create_account.whatsyourname

import androidx.compose.runtime.MutableState

/**
 * Click action for a dropdown menu item
 */
internal class DropdownMenuItemClickAction(
    private val fragment: WhatsYourNameFragment,
    private val title: String,
    private val expanded: MutableState<Boolean>
)  : (() -> Unit) {

    override fun invoke() {
        fragment.viewModel.pronouns.value = title
        setMenuExpanded(expanded, false)
        fragment.updateButtonAlpha()
    }

}
