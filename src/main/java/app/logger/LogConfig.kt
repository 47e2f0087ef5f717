/*
 * Extends the per-entry LogOptions with file storage settings: the size limit and its callback,
 * retention days, extension, file-name date format and directory.
 */
package app.logger

import com.cyrinia.appanalytics_android.app_logger.models.LogFileExtensions
import java.time.format.DateTimeFormatter

/**
 * @param maxFileSize Max log file size using bytes.
 * */
interface LogConfig : LogOptions {
    val maxFileSize: Long
    val onMaxFileSizeReached: (() -> Unit)?

    val daysToStoreLogs: Int
    val logFileExtension: LogFileExtensions
    val logFileNameDateFormatter: DateTimeFormatter
    val logFileDirectoryPath: String
}
