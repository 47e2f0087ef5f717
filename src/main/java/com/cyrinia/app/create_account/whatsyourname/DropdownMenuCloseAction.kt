/*
 * Callback that collapses the dropdown menu by setting its shared expanded state to false.
 */
package com.cyrinia.app.create_account.whatsyourname

import androidx.compose.runtime.MutableState

internal class DropdownMenuCloseAction(
    private val expanded: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        setMenuExpanded(expanded,false)
    }
}
