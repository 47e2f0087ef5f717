/*
 * Wraps an AppLogger as an argument-free function that returns its combined log files.
 */
package com.cyrinia.appanalytics_android.app_analytics

import com.cyrinia.appanalytics_android.app_logger.models.LogFile

private class AppLoggerEntries(private val logger: AppLogger) : Function0<List<LogFile>?> {
    override fun invoke(): List<LogFile>? = logger.entries
}
