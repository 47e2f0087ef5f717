/*
 * Logs a fixed Timber debug message; the throwable itself is not logged.
 */
package com.cyrinia.app.main

import timber.log.Timber

internal object LogConnectingErrorAction : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.d("qqq error changing to connecting state")
    }

}
