/*
 * Checks a file logger that writes one dd-MM-yyyy.txt file per day into a configured folder and
 * deletes files older than the days it keeps. Each test builds a logger from a config pointing at
 * a temporary folder, calls initialize, logs, and then reads the last file that listLogFiles
 * returns.
 */
package com.cyrinia.appanalytics_android.app_logger.file_logger

import app.logger.DefaultLogConfig
import com.cyrinia.appanalytics_android.app_logger.models.LogCategory
import com.cyrinia.appanalytics_android.app_logger.models.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class FileLoggerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * File, line and function output are off, so a written line ends in "[LEVEL] [Category]
     * message" with no source position.
     */
    private fun config() = DefaultLogConfig(showFile = false, showLine = false, showFunction = false).apply {
        logFileDirectoryPath = folder.root.path
        daysToStoreLogs = 7
    }

    @Test
    fun writesTheDaysLogFileAndDeletesFilesOlderThanTheDaysItKeeps() {
        val names = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        // With 7 days kept, a file dated 7 days back must be gone after initialize and logging,
        // while one dated 6 days back must remain.
        val expired = File(folder.root, LocalDate.now().minusDays(7).format(names) + ".txt").apply { createNewFile() }
        val kept = File(folder.root, LocalDate.now().minusDays(6).format(names) + ".txt").apply { createNewFile() }

        val logger = FileLogger(config())
        logger.initialize()
        logger.log("engine started", null, LogLevel.DEBUG, LogCategory.general, "", 0, "")

        assertFalse(expired.exists())
        assertTrue(kept.exists())
        // The last entry of the listing is taken as today's file, and its date is checked.
        val today = logger.listLogFiles().last()
        assertEquals(LocalDate.now(), today.date)
        // The first write may land after log returns, so the test polls for up to 5 s in 20 ms
        // steps before reading the line.
        val deadline = System.currentTimeMillis() + 5000
        while (File(today.path).readText().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(File(today.path).readText().trim().endsWith("[DEBUG] [General] engine started"))
    }

    @Test
    fun entriesLoggedOneAfterAnotherAreAllInTheFileInOrderRightAway() {
        val logger = FileLogger(config())
        logger.initialize()
        val messages = (1..200).map { "entry $it" }
        messages.forEach { logger.log(it, null, LogLevel.DEBUG, LogCategory.general, "", 0, "") }

        // The file is read at once with no waiting, so all 200 lines must already be there, in
        // order.
        val lines = File(logger.listLogFiles().last().path).readLines()
        assertEquals(messages, lines.map { it.substringAfter("[DEBUG] [General] ") })
    }
}
