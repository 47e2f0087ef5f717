package com.cyrinia.appanalytics_android.app_logger.models

/**
 * One line of a log file: the header (time, level, category) and the body, written as one string.
 */
class LogEntry(val header: String, val body: String) {
    override fun toString(): String = header + body
}
