/*
 * Wraps a click callback and forwards each invocation to it unchanged.
 */
package com.cyrinia.app.main.mapbox.maplibre

internal class ListItemClick(
    private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
