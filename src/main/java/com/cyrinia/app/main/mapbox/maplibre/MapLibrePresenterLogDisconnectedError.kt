/*
 * Writes a throwable's message to the debug log under a fixed device-disconnected error prefix.
 */
package com.cyrinia.app.main.mapbox.maplibre

import timber.log.Timber

object MapLibrePresenterLogDisconnectedError : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.d("qqq CyriniaDeviceDisconnected error = " + e.message)
    }
}
