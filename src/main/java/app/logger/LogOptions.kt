package app.logger

import com.cyrinia.appanalytics_android.app_logger.models.LogLevel
import java.time.format.DateTimeFormatter

interface LogOptions {
    val isShowTimestamp: Boolean
    val logEntryDateFormatter: DateTimeFormatter

    val isObfuscation: Boolean
    val isShowFile: Boolean

    val isShowFunction: Boolean
    val isShowLine: Boolean
    /**
     * DefaultLogConfig defaults this to every LogLevel value.
     */
    val loggableLevels: List<LogLevel>
}
