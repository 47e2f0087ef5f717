/*
 * Appends formatted log entries, one per line, to a daily file in the configured directory. On
 * construction it reuses the file whose name parses to today's date, or creates a new one, and
 * then opens an appending writer. Each log call drops levels not in loggableLevels, builds the
 * text with AppLogger.buildEntry, and appends it under a lock. If the file has been deleted, it is
 * recreated first. Once the file reaches maxFileSize, entries are no longer written and
 * onMaxFileSizeReached is invoked instead. initialize creates the directory and removes files past
 * the retention window.
 */
package com.cyrinia.appanalytics_android.app_logger.file_logger

import app.logger.DefaultLogConfig
import app.logger.LogConfig
import app.logging.LogProperty
import com.cyrinia.appanalytics_android.app_logger.models.AppLogger
import com.cyrinia.appanalytics_android.app_logger.models.LogCategory
import com.cyrinia.appanalytics_android.app_logger.models.LogFile
import com.cyrinia.appanalytics_android.app_logger.models.LogLevel
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Instant
import java.time.LocalDate

class FileLogger(
    override val configuration: LogConfig = DefaultLogConfig()
): AppLogger {
    /**
     * Monitor used by writeLog so that only one append, and any file recreation, runs at a time.
     */
    private val lock = Any()
    private var writer: BufferedWriter? = null
    private var logFile: File? = null

    init {
        // findTodayLogFile returns null when the directory is missing; createLogFile then creates
        // the directory through initialize.
        logFile = File(findTodayLogFile()?.path ?: createLogFile().path)
        openWriter()
    }

    private fun appendToLogFile(logEntry: String) {
        // Handles a file removed while the logger is running: the old writer still points at the
        // deleted file, so it is closed and a new file and writer are opened.
        if (logFile != null && !logFile!!.exists()) {
            writer?.close()
            createLogFile()
            openWriter()
        }

        val validWriter = writer ?: return
        val logPath = logFile?.toPath()
        // The size is checked before appending, so a file can end up larger than maxFileSize by
        // one entry.
        if (logPath != null && Files.size(logPath) < configuration.maxFileSize) {
            // The lock in writeLog covers the check, the append and the flush.
            validWriter.apply {
                append(logEntry)
                newLine()
                flush()
            }
        } else {
            // Max log size reached (or no log file)
            configuration.onMaxFileSizeReached?.invoke()
        }
    }

    private fun createLogFile(): LogFile {
        val currentDateTime = LocalDate.now()
        // findTodayLogFile and listLogFiles parse this name back with the same formatter, so the
        // formatted text must parse as a LocalDate.
        val timestamp = configuration.logFileNameDateFormatter.format(Instant.now())
        val fileName = "$timestamp${configuration.logFileExtension.fileExtension}"
        val filePath = "${configuration.logFileDirectoryPath}/${fileName}"
        val logFile = LogFile(fileName, filePath, currentDateTime)
        // A missing directory triggers initialize, which also deletes expired files.
        if (!logDirectoryExists()) {
            initialize()
        }
        this.logFile = File(filePath)
        // createNewFile leaves an existing file unchanged.
        this.logFile?.createNewFile()
        return logFile
    }

    private fun openWriter() {
        // Append mode keeps earlier entries when today's file is reopened.
        writer = BufferedWriter(FileWriter(logFile, true))
    }

    private fun logDirectoryExists(): Boolean {
        return File(configuration.logFileDirectoryPath).exists()
    }
    private fun findTodayLogFile(): LogFile? {
        // LocalDate.parse throws if any file in the directory has a name that does not parse with
        // the name formatter.
        val listFiles = File(configuration.logFileDirectoryPath).listFiles() ?: return null
        val logFiles = listFiles.map { logFile ->
            LogFile(
                id = logFile.toString(),
                path = logFile.absolutePath,
                date = LocalDate.parse(
                    logFile.name.removeSuffix(configuration.logFileExtension.fileExtension),
                    configuration.logFileNameDateFormatter,
                ),
            )
        }
        return logFiles.sortedBy { it.date }.find { it.date == LocalDate.now() }
    }

    private fun deleteExpiredLogFiles() {
        val list = listLogFiles()
        // For example, with daysToStoreLogs = 7, a file dated exactly seven days ago is deleted
        // and one dated six days ago is kept.
        val daysAgo = LocalDate.now().minusDays(configuration.daysToStoreLogs.toLong())
        val expiredFiles = list.filter { file ->
            daysAgo.isAfter(file.date) || daysAgo.isEqual(file.date)
        }
        expiredFiles.forEach { file ->
            File(file.path).delete()
        }
    }

    private fun writeLog(logEntry: String) {
        synchronized(lock) {
            appendToLogFile(logEntry)
        }
    }

    override fun listLogFiles(): List<LogFile> {
        val listFiles = File(configuration.logFileDirectoryPath).listFiles() ?: return emptyList()
        return listFiles.map { logFile ->
            LogFile(
                id = logFile.toString(),
                path = logFile.absolutePath,
                date = LocalDate.parse(
                    logFile.name.removeSuffix(configuration.logFileExtension.fileExtension),
                    configuration.logFileNameDateFormatter,
                ),
            )
        }.sortedBy { it.date }
    }

    override fun log(message: String, properties: List<LogProperty>?, level: LogLevel, category: LogCategory, file: String, line: Int, function: String) {
        if (!configuration.loggableLevels.contains(level)) return

        val logEntry = buildEntry(
            message = message,
            properties = properties,
            level = level,
            category = category,
            file = file,
            line = line,
            function = function
        )
        writeLog(logEntry.toString())
    }

    override fun initialize() {
        // createDirectories does not fail when the directory already exists.
        Files.createDirectories(Paths.get(configuration.logFileDirectoryPath))
        deleteExpiredLogFiles()
    }
}
