/*
 * Copies theme colors from the fragment into its border and icon color setters. The border color
 * serves as both the default border and the notification icon. getAppColors must already hold the
 * current theme.
 */
package com.cyrinia.app.enter_token

import kotlinx.coroutines.CoroutineScope

class LoadThemeColors(private val fragment: EnterTokenFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.setDefaultBorderColor(fragment.getAppColors().border)
        fragment.setErrorBorderColor(fragment.getAppColors().error)
        fragment.setNotificationIconColor(fragment.getAppColors().border)
    }
}
