/*
 * Severity levels for log entries. Each constant's icon returns the bracketed tag that buildEntry
 * places in the entry header after the optional timestamp.
 */
package com.cyrinia.appanalytics_android.app_logger.models

/**
 * Log levels [LogLevel] for logging.
 */
enum class LogLevel {
    DEBUG {
        override fun icon() = "[DEBUG]"
    },
    INFORMATION {
        override fun icon() = "[INFO]"
    },
    WARNING {
        override fun icon() = "[WARNING]"
    },
    ERROR {
        override fun icon() = "[ERROR]"
    },
    CRITICAL {
        override fun icon() = "[CRITICAL]"
    },
    CRASH {
        override fun icon() = "[CRASH]"
    };

    abstract fun icon(): String
}
