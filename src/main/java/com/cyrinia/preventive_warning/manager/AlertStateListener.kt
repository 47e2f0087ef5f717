/*
 * Single-method callback told whether an alert is currently active.
 */
package com.cyrinia.preventive_warning.manager

fun interface AlertStateListener {
    fun onAlertStateChanged(alerting: Boolean)
}
