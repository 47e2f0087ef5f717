/*
 * Logs a throwable's message at debug level under a fixed speed-limit error prefix.
 */
package com.cyrinia.app.main.mapbox.maplibre

import timber.log.Timber

object MapLibrePresenterLogSpeedLimitError : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.d("qqq NewSpeedLimit error = " + e.message)
    }
}
