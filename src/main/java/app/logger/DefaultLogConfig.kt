package app.logger

import android.os.Environment
import com.cyrinia.appanalytics_android.app_logger.models.LogFileExtensions
import com.cyrinia.appanalytics_android.app_logger.models.LogLevel
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The maxFileSize default of 6_291_456 bytes is 6 × 1024 × 1024. The directory default is built
 * from external storage when the instance is created.
 */
internal class DefaultLogConfig(
    private val showTimestamp: Boolean = true,
    private var showFile: Boolean = true,
    private var showLine: Boolean = true,
    private var showFunction: Boolean = true,
    override val loggableLevels: List<LogLevel> = LogLevel.values().toList(),
    private val obfuscation: Boolean = true,
    override val logEntryDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        // By default yyyy-MM-dd HH:mm:ss.SSS format
        "yyyy-MM-dd HH:mm:ss.SSS",
    ).withZone(ZoneOffset.UTC),
    override var daysToStoreLogs: Int = 7,
    override var logFileDirectoryPath: String = Environment.getExternalStorageDirectory().path + "/Documents/Logs",
    override val logFileNameDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        // By default dd-MM-yyyy format
        "dd-MM-yyyy",
    ).withZone(ZoneOffset.UTC),
    override val logFileExtension: LogFileExtensions = LogFileExtensions.TXT,
    /**
     * By default 6291456 bytes or 6MB
     * */
    override val maxFileSize: Long = 6_291_456L,
    override val onMaxFileSizeReached: (() -> Unit)? = null,
) : LogConfig {
    override var isShowFile: Boolean
        get() = this.showFile
        set(value) {
            this.showFile = value
        }
    override var isShowLine: Boolean
        get() = this.showLine
        set(value) {
            this.showLine = value
        }
    /**
     * Only a getter is given because showTimestamp is a val, so unlike file, line and function it
     * cannot be toggled later.
     */
    override val isShowTimestamp: Boolean
        get() = this.showTimestamp
    override var isShowFunction: Boolean
        get() = this.showFunction
        set(value) {
            this.showFunction = value
        }
    override val isObfuscation: Boolean
        get() = obfuscation
}
