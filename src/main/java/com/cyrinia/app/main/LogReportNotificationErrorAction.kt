/*
 * Error handler that logs one fixed debug message; the throwable is not logged.
 */
package com.cyrinia.app.main

import timber.log.Timber

internal object LogReportNotificationErrorAction : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.d("qqq error ShowReportNotification")
    }

}
