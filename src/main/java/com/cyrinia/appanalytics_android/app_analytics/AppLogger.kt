/*
 * Forwards log messages and initialization to a list of wrapped loggers and records uncaught
 * crashes through them. The companion keeps one shared instance, set by init. Until init runs, the
 * static log does nothing and logs returns null.
 */
package com.cyrinia.appanalytics_android.app_analytics

import app.logging.LogProperty
import app.logging.Logger
import tracking.EventTracker
import com.cyrinia.appanalytics_android.app_logger.models.LogCategory
import com.cyrinia.appanalytics_android.app_logger.models.LogFile
import com.cyrinia.appanalytics_android.app_logger.models.LogLevel

class AppLogger(
    eventTracker: EventTracker? = null,
    appLoggers: List<com.cyrinia.appanalytics_android.app_logger.models.AppLogger>? = null,
) : Logger {

    val eventTracker: EventTracker?
        get() = null
    val loggers: List<com.cyrinia.appanalytics_android.app_logger.models.AppLogger>? = appLoggers
    /**
     * Zero means no crash has been logged yet. Otherwise it holds the time of the last crash that
     * passed the 10-second gate.
     */
    private var lastLogTime: Long = 0L

    init {
        // Logs an uncaught crash at most once every 10 seconds, then hands it to the previous handler.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            runIfIntervalElapsed(lastLogTime, 10000L) {
                lastLogTime = it
                val message = StringBuilder()
                message.append(e.message ?: "Unknown message").append("\n")
                // Keeps at most the first 21 frames. The size check skips positions past the end
                // of shorter traces.
                for (position in 0 until 21) {
                    if (e.stackTrace.size > position) {
                        message.append("\t " + e.stackTrace[position]).append("\n")
                    }
                }

                log(
                    message = message.toString(),
                    level = LogLevel.CRASH,
                    category = LogCategory.general,
                    send = true
                )
            }

            // Runs even when the crash log was throttled, so the earlier handler still receives
            // every crash.
            defaultHandler?.uncaughtException(thread, e)
        }
    }

    /**
     * With no loggers the result is an empty list, not null.
     */
    override val entries: List<LogFile>?
        get() = loggers?.map { it.listLogFiles() }
            ?.flatten()?.toList()
            ?: emptyList()

    /**
     * The block gets the current time so the caller can store it. Example: with the last log at
     * 1000 and now at 11000, the difference of 10000 is not greater than 10000, so the block is
     * skipped; at 11001 it runs.
     */
    private fun runIfIntervalElapsed(
        lastLogTime: Long,
        intervalMillis: Long,
        block: (logTime: Long) -> Unit
    ) {
        val currentTime = System.currentTimeMillis()
        if (lastLogTime == 0L) {
            block(currentTime)
            return
        }

        val timeDiff = currentTime - lastLogTime
        if (timeDiff > intervalMillis) {
            block(currentTime)
        }
    }

    override fun log(
        message: String,
        extras: List<LogProperty>?,
        level: LogLevel,
        category: LogCategory,
        send: Boolean
    ) {
        eventTracker.let {
            // No caller's file, line or function is known here, so each logger gets them empty.
            loggers?.forEach {
                it.log(
                    message = message,
                    properties = extras,
                    level = level,
                    category = category,
                    file = "",
                    line = 0,
                    function = ""
                )
            }
        }
    }

    override fun initialize() {
        eventTracker.let {
            loggers?.forEach {
                it.initialize()
            }
        }
    }

    companion object {
        /**
         * Stays null until init assigns it.
         */
        private var instance: Logger? = null

        val logs: List<LogFile>?
            get() = instance?.let { it.entries }

        /**
         * Always logs at DEBUG level.
         */
        fun log(
            message: String,
            category: LogCategory,
            tracker: List<LogProperty>? = null,
            sendToBackend: Boolean = false
        ) {
            instance?.log(
                message = message,
                extras = tracker,
                level = LogLevel.DEBUG,
                category = category,
                send = sendToBackend
            )
        }

        /**
         * Each call replaces the shared instance and initializes the new instance's wrapped
         * loggers again.
         */
        fun init(appLogger: AppLogger) {
            instance = appLogger
            instance?.initialize()
        }
    }
}
