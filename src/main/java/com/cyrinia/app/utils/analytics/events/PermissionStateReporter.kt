/*
 * Contract with two checks, one for the initial permission state and one for changes.
 */
package com.cyrinia.app.utils.analytics.events

interface PermissionStateReporter {
    fun checkInitialStateAndSendEvent()
    fun checkPermissionsChanged()
}
