package app.logging

import com.cyrinia.appanalytics_android.app_logger.models.LogCategory
import com.cyrinia.appanalytics_android.app_logger.models.LogFile
import com.cyrinia.appanalytics_android.app_logger.models.LogLevel

interface Logger {
    fun initialize()
    fun getEntries(): List<LogFile>
    /**
     * properties may be left out and defaults to null; level, category and force must always be
     * given.
     */
    fun log(
        tag: String,
        properties: List<LogProperty>? = null,
        level: LogLevel,
        category: LogCategory,
        force: Boolean
    )
}
