/*
 * Composable wrapper that emits the activity's MapPopupStateList content when invoked.
 */
package com.cyrinia.app.main

import androidx.compose.runtime.Composable

internal class OnCreateMapPopupContent(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        activity.MapPopupStateList()
    }
}
