/*
 * A function object that just runs the given success callback when invoked.
 */
package com.cyrinia.app.main.mapbox.navigation

internal class StartNavigationCallback(
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke(): Unit {
        onSuccess.invoke()
        return Unit
    }
}
