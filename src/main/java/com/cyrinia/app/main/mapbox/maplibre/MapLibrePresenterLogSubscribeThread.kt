/*
 * Receives a Disposable and logs the name of the current thread, leaving the disposable untouched.
 */
package com.cyrinia.app.main.mapbox.maplibre

import io.reactivex.disposables.Disposable
import timber.log.Timber

internal object MapLibrePresenterLogSubscribeThread : Function1<Disposable, Unit> {
  override fun invoke(p1: Disposable) {
    Timber.d("getLastKnownLocation 2, thread: ${Thread.currentThread().name}")
  }
}
