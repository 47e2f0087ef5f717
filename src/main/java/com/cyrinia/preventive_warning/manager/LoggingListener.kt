/*
 * Callbacks that pass warning, info and event messages on for logging.
 */
package com.cyrinia.preventive_warning.manager

interface LoggingListener {
    fun logWarning(message: String)
    fun logInfo(message: String)
    fun logEvent(message: String?)
}
