/*
 * Singleton callback for places that require a () -> Unit action.
 */
package com.cyrinia.app.main

object ReportNotificationAction : () -> Unit {
    // No action.
    override fun invoke() {
    }
}
