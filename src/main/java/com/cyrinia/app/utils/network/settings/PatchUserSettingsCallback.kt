/*
 * Adapts a no-argument callback into a function object that simply runs it.
 */
package com.cyrinia.app.utils.network.settings

internal class PatchUserSettingsCallback(private val onSuccess: () -> Unit) : () -> Unit {

    override fun invoke() {
        onSuccess()
    }
}
