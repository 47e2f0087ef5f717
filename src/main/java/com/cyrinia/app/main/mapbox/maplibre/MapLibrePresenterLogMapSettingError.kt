/*
 * Logs a fixed debug message on error; the received throwable itself is not logged.
 */
package com.cyrinia.app.main.mapbox.maplibre

import timber.log.Timber

internal object MapLibrePresenterLogMapSettingError : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) {
    Timber.d("qqq error setting map")
  }
}
