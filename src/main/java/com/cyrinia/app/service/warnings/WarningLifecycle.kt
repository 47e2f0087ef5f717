/*
 * Contract for starting and stopping the warning machinery.
 */
package com.cyrinia.app.service.warnings

interface WarningLifecycle {

    fun start()

    fun stop()
}
