/*
 * Each run flips a shared boolean Compose state, so dropdown true becomes false.
 */
package com.cyrinia.app.change_name

import androidx.compose.runtime.MutableState

class ToggleMenuRunnable(
    private val state: MutableState<Boolean>,
) : Runnable {
    override fun run() {
        state.value = !state.value
    }
}
