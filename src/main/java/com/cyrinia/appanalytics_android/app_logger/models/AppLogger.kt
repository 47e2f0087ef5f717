package com.cyrinia.appanalytics_android.app_logger.models

import app.logger.LogOptions
import app.logging.LogProperty
import java.util.Date

/**
 * A logger interface for the app implementation.
 *
 * @property configuration Log configuration [LogOptions].
 * @property initialize Initialize the log.
 *                      The file logger drive the implementation of this function.
 *                      It create the directory and delete the expired log files.
 * @property log Log the message into file.
 * @property listLogFiles List all the files [listLogFiles].
 */
interface AppLogger {
    val configuration: LogOptions

    fun getCurrentTime(): String {
        // Formats the current time with logEntryDateFormatter, which is separate from the
        // file-name formatter.
        return configuration.logEntryDateFormatter.format(
            Date().toInstant(),
        )
    }

    fun buildEntry(message: String, properties: List<LogProperty>?, level: LogLevel, category: LogCategory, file: String, line: Int, function: String): LogEntry {
        //timestamp
        var header = when (configuration.isShowTimestamp) {
            true -> "${getCurrentTime()} | ${level.icon()} [${category.identifier}] "
            false -> "${level.icon()} [${category.identifier}] "
        }

        //Category symbol
        if (category.symbol != null) {
            header += "${category.symbol} "
        }

        //File
        val context = if (configuration.isShowFile ||
            configuration.isShowLine ||
            configuration.isShowFunction
        ) {
            // File and line without function use the compact form "(Main.kt:42) " instead of the
            // bracketed one.
            val onlyFileAndLine =
                configuration.isShowFile &&
                    configuration.isShowLine &&
                    !configuration.isShowFunction
            if (onlyFileAndLine) {
                "($file:$line) "
            } else {
                val fileExists = when (configuration.isShowFile) {
                    true -> "$file "
                    false -> ""
                }
                val lineExists = when (configuration.isShowLine) {
                    true -> "Line $line "
                    false -> ""
                }
                val functionExists = when (configuration.isShowFunction) {
                    // No trailing space follows function, so the closing bracket comes right after
                    // it, as in "[onCreate] ".
                    true -> function
                    false -> ""
                }
                "[$fileExists$lineExists$functionExists] "
            }
        } else ""

        var logEntry = "$context$message"

        //Properties
        if (properties.isNullOrEmpty().not()) {
            val props = properties?.joinToString(", ") {
                it.toDisplayString(obfuscate = configuration.isObfuscation)
            } ?: ""
            logEntry += " | $props"
        }

        // Header and body are kept apart in LogEntry.
        return LogEntry(header, logEntry)
    }

    /**
     * Call the function to log the message into file.
     * @param message The log message.
     * @param properties The log properties.
     * @param level Log level [LogLevel].
     * @param category Log category [LogCategory].
     * @param file A file path.
     * @param line The line where the log is called.
     * @param function The function where the log is called.
     */
    fun log(message: String, properties: List<LogProperty>?, level: LogLevel, category: LogCategory, file: String, line: Int, function: String)

    /**
     * Initialize the file logger. Create the directory and
     * delete the expired log files.
     */
    fun initialize()

    /**
     * List all the log files.
     * @return A list of files.
     */
    fun listLogFiles(): List<LogFile>

}
