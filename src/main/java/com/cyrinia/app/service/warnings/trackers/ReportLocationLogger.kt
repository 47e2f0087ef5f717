/*
 * Logs a debug line naming the current thread for each Disposable passed in, ignoring the
 * Disposable.
 */
package com.cyrinia.app.service.warnings.trackers

import io.reactivex.disposables.Disposable
import timber.log.Timber

internal object ReportLocationLogger : (Disposable) -> Unit {

    override fun invoke(p1: Disposable) {
      Timber.d("getLastKnownLocation 4, thread: ${Thread.currentThread().name}")
    }
  }
