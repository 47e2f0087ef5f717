package app.logging

import com.cyrinia.appanalytics_android.app_logger.models.LogCategory
import com.cyrinia.appanalytics_android.app_logger.models.LogFile
import com.cyrinia.appanalytics_android.app_logger.models.LogLevel

interface Logger {
    fun initialize()
    val entries: List<LogFile>?
    /**
     * extras may be left out and defaults to null; level, category and send must always be
     * given.
     */
    fun log(
        message: String,
        extras: List<LogProperty>? = null,
        level: LogLevel,
        category: LogCategory,
        send: Boolean
    )
}
