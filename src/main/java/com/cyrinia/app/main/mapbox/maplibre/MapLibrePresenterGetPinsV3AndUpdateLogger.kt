/*
 * Logs the current thread's name at debug level each time it is invoked, ignoring the Disposable
 * it receives.
 */
package com.cyrinia.app.main.mapbox.maplibre

import io.reactivex.disposables.Disposable
import timber.log.Timber

object MapLibrePresenterGetPinsV3AndUpdateLogger : Function1<Disposable?, Unit> {
    override fun invoke(disposable: Disposable?) {
        Timber.d("getLastKnownLocation 2, thread: " + Thread.currentThread().name)
    }
}
