/*
 * Error handler that writes a fixed Timber debug message; the throwable is not logged.
 */
package com.cyrinia.app.main

import timber.log.Timber

internal object LogThemeErrorAction : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.d("qqq error setting theme")
    }

}
