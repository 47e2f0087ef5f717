/*
 * Logs each throwable passed in as an error through Timber.
 */
package com.cyrinia.app.service.warnings.trackers

import timber.log.Timber

internal object StartErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
      Timber.e(e)
    }
  }
