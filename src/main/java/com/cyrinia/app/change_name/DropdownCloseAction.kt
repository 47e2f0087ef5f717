package com.cyrinia.app.change_name

import androidx.compose.runtime.MutableState

/**
 * Action to be performed when dropdown is closed.
 * Collapses the dropdown.
 *
 * @property expanded The dropdown expanded state
 */
class DropdownCloseAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Always sets false, so repeated calls leave the menu closed.
        expanded.value = false
    }
}
