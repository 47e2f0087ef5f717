/*
 * Log file suffixes; fileExtension gives the dotted lowercase name, so LOG gives ".log".
 */
package com.cyrinia.appanalytics_android.app_logger.models

enum class LogFileExtensions {
    TXT, LOG;

    val fileExtension: String
        get() = ".${this.name.lowercase()}"
}
