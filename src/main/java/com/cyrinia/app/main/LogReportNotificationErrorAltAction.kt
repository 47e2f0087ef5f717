/*
 * Logs the same fixed debug text as LogReportNotificationErrorAction; the throwable is not logged.
 */
package com.cyrinia.app.main

import timber.log.Timber

internal object LogReportNotificationErrorAltAction : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.d("qqq error ShowReportNotification")
    }

}
