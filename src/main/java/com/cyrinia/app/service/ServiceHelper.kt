package com.cyrinia.app.service

import android.content.Context

/**
 * Abstracts the details of starting the service.
 *
 * @see [CyriniaService]
 */
interface ServiceHelper {

    /**
     * Starts the [CyriniaService].
     */
    fun startService(context: Context, reason: String)

    /**
     * Callers pass their entry point as reason, as with startService.
     */
    fun restartService(context: Context, reason: String)
}
