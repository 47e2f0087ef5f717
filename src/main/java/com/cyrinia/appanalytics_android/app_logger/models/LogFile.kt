package com.cyrinia.appanalytics_android.app_logger.models

import java.time.LocalDate

/**
 * A data class that define a log file.
 * @property id The id of the file.
 * @property path Log file path.
 * @property date File created at.
 */
data class LogFile(
    val id: String,
    val path: String,
    val date: LocalDate,
)
