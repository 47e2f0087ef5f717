/*
 * Writes a fixed debug log line for each Disposable passed in, ignoring the Disposable itself.
 */
package com.cyrinia.app.service.warnings.trackers

import io.reactivex.disposables.Disposable
import timber.log.Timber

internal object ConfirmLocationLogger : (Disposable) -> Unit {

    override fun invoke(it: Disposable) {
      Timber.d("qqq getLastKnownLocation: ")
    }
  }
