/*
 * Function object that forwards each invocation to the wrapped onClick callback.
 */
package com.cyrinia.app.utils.buttons

internal class PersonalSettingsButtonOnClick(
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
