/*
 * Reads and writes a menu's expanded flag kept in a Compose MutableState, so any composable
 * reading it recomposes on change.
 */
package com.cyrinia.app.create_account.whatsyourname

import androidx.compose.runtime.MutableState

internal fun isMenuExpanded(state: MutableState<Boolean>) = state.value

internal fun setMenuExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}
