/*
 * Runnable that flips the dropdown's expanded state to its opposite value.
 */
package com.cyrinia.app.create_account.whatsyourname

import androidx.compose.runtime.MutableState

internal class ToggleMenuRunnable(private val state: MutableState<Boolean>) : Runnable {
    override fun run() {
        setMenuExpanded(state, !isMenuExpanded(state))
    }
}
