package com.cyrinia.app.main.user_settings

import androidx.compose.runtime.Composable

/**
 * Displays views for the settings fragment.
 */
@Composable
internal fun UserSettingsFragmentContent(fragment: UserSettingsFragment) {
    // ScreenLayout resolves with the fragment as its receiver.
    with(fragment) {
        ScreenLayout()
    }
}
