/*
 * Sends a nullable throwable to the error level of the injected Timber forest.
 */
package com.cyrinia.app.main.mapbox.maplibre

import timber.log.Timber

class MapLibrePresenterLogError(
    private val tree: Timber.Forest
): Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        tree.e(e)
    }
}
