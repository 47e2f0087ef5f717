package com.cyrinia.app.main.user_settings

/**
 * Forwards a click on a settings item to [onClick].
 */
internal class SettingsItemOnClick(private val onClick: () -> Unit) : () -> Unit {
    /**
     * Because the class is a () -> Unit, it can stand in for a plain click lambda.
     */
    override fun invoke() = onClick()
}
