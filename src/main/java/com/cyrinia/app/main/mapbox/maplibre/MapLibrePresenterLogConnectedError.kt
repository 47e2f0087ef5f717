/*
 * Writes a throwable's message to the debug log under a fixed device-connected error prefix.
 */
package com.cyrinia.app.main.mapbox.maplibre

import timber.log.Timber

object MapLibrePresenterLogConnectedError : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.d("qqq CyriniaDeviceConnected error = " + e.message)
    }
}
