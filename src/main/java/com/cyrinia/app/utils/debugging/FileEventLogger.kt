/*
 * Writes log lines to rolling files in the app's files directory. log() and the logcat reader push
 * text, stamped with the scheduler's clock, into logSubject. The first push subscribes a
 * five-second buffer, and its batches are written on the injected scheduler to logFile. A missing
 * file is created on demand, which registers a LogFileReady warning event and queues a device-info
 * line. Once a file reaches the size cap, a freshly named file replaces it. While logcatActive is
 * set, log() ignores its calls.
 */
package com.cyrinia.app.utils.debugging

import android.content.Context
import android.os.Build
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyrinia.app.BooleanConstants
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import app.logging2.LogItem
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * [LogSink] logging [LogItem]s to files on the disks.
 */
class FileEventLogger @Inject constructor(
    private val scheduler: Scheduler,
    private val context: Context,
    private val eventProvider: WarningEventProvider
) : LogSink<File> {

    /**
     * Items pushed with no subscriber are lost, so both producers call startIfNecessary before
     * onNext.
     */
    private val logSubject: PublishSubject<LogItem> = PublishSubject.create()

    /**
     * Only the path is built here; ensureLogFileExists creates the file itself once the first
     * batch arrives.
     */
    private var logFile = createLogFile()

    private var batchDisposable: Disposable = Disposables.disposed()
    private var systemLogDisposable: Disposable = Disposables.disposed()

    private var systemLoggingEnabled = false
    private var logcatActive = false

    init {
        startSystemLoggingIfNecessary()
    }

    /**
     * Appends one line per item: the UTC timestamp, two slashes, the message and CRLF.
     */
    private fun writeBatch(batch: List<LogItem>) {
        batch.forEach { item ->
            val message = item.component1()
            val timeStamp = formatTime(item.component2(), TIMESTAMP_FORMAT)
            val logText = "$timeStamp//$message\r\n"
            logFile.appendText(logText)
        }
    }

    /**
     * This runs inside the batch subscriber, and logDeviceInfo pushes into logSubject from there,
     * so the device line is written with a later batch.
     */
    private fun ensureLogFileExists() {
        if (!logFile.exists()) {
            logFile.createNewFile()
            val name = logFile.name
            eventProvider.register(WarningEvent.LogFileReady(name))
            logDeviceInfo()
        }
    }

    /**
     * The format instances are shared companion fields and SimpleDateFormat is not thread-safe,
     * hence the lock on the instance.
     */
    private fun formatTime(timeStamp: Long, dateFormat: DateFormat): String {
        synchronized(dateFormat) {
            return dateFormat.format(Date(timeStamp))
        }
    }

    /**
     * The name joins "onoLog", a UTC MMdd_HHmmss stamp of the scheduler's current time and ".log".
     */
    private fun createLogFile(): File {
        val date = formatTime(scheduler.now(TimeUnit.MILLISECONDS), FILE_NAME_FORMAT)
        return File(context.filesDir, "onoLog$date.log")
    }

    private fun logText(text: String) {
        startIfNecessary()
        logSubject.onNext(
            LogItem(
                text,
                scheduler.now(TimeUnit.MILLISECONDS)
            )
        )
    }

    /**
     * Goes through log() as one INFO entry, e.g. "4/Initial log: API: …", so it is skipped while
     * logcat is active.
     */
    private fun logDeviceInfo() {
        val packageInfo = buildString {
            append("API: ").append(Build.VERSION.SDK_INT)

            append(", DEVICE: ").append(Build.DEVICE)
            append(", MANUFACTURER: ").append(Build.MANUFACTURER)
            append(", BRAND: ").append(Build.BRAND)
            append(", MODEL: ").append(Build.MODEL)
            append(", TYPE: ").append(Build.TYPE)
            append(", IS_DEBUG: false")
            append(",BUILD_TYPE: release")
            append(", ANALYTICS_ENABLED: ").append(BooleanConstants.enableFirebase)
            append(", PRODUCT: ").append(Build.PRODUCT)
        }
        log(Log.INFO, "Initial log", packageInfo, null)
    }

    /**
     * The time-based buffer emits a list every five seconds, empty ones included, so the file is
     * created on the first tick even before any item arrives.
     */
    private fun startIfNecessary() {
        if (batchDisposable.isDisposed) {
            // On an error the subscription ends and the error is sent to Crashlytics; isDisposed
            // then reads true, so the next push subscribes again.
            batchDisposable = logSubject
                .buffer(5L, TimeUnit.SECONDS)
                .observeOn(scheduler)
                .subscribe({ operations ->
                    ensureLogFileExists()
                    // Size is checked before writing, so a file can pass 2,097,152 bytes by up to
                    // one batch before the next batch moves to a new file.
                    if (logFile.length() < MAX_FILE_LENGTH_BYTES) {
                        writeBatch(operations)
                    } else {
                        // Once the file reaches 2 MiB, a new file takes its place and the batch
                        // is written to it.
                        logFile = createLogFile()
                        ensureLogFileExists()
                        writeBatch(operations)
                    }
                }, { exception ->
                    FirebaseCrashlytics
                        .getInstance()
                        .recordException(Exception(exception))
                })
        }
    }

    private fun startSystemLoggingIfNecessary() {
        // Subscribes the reader only when FILE_LOGGING and systemLoggingEnabled are both true and
        // no reader subscription is live.
        val shouldNotStartSystemLogging = !BooleanConstants.FILE_LOGGING
                || !systemLoggingEnabled
                || !systemLogDisposable.isDisposed
        if (shouldNotStartSystemLogging) {
            return
        }
        systemLogDisposable = Flowable
            .create<String>({ emitter ->
                readLogcat(emitter)
            }, BackpressureStrategy.BUFFER)
            .observeOn(scheduler)
            .subscribe({ text ->
                logText(text)
            }, {
                // An error clears the flag, so log() accepts direct calls again.
                logcatActive = false
            })
    }

    /**
     * Reads logcat output line by line until the stream ends or systemLoggingEnabled turns false,
     * then completes.
     */
    private fun readLogcat(emitter: FlowableEmitter<String>) {
        Runtime.getRuntime().also { runtime ->
            var line: String?
            val process = runtime.exec("logcat")
            val reader = BufferedReader(
                InputStreamReader(process.inputStream)
            )
            emitter.setCancellable { reader.close() }
            // Set once the process stream is open; from here log() ignores calls.
            logcatActive = true
            while (systemLoggingEnabled) {
                line = reader.readLine()
                if (line == null) {
                    break
                }
                emitter.onNext(line)
            }
            emitter.onComplete()
        }
    }

    fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (!BooleanConstants.FILE_LOGGING || logcatActive) {
            return
        }
        startIfNecessary()
        // Priorities up to Log.VERBOSE (2) are dropped, so only DEBUG and above reach the file.
        if (priority > Log.VERBOSE) {
            val throwable = if (t == null) {
                ""
            } else {
                "\r\n$t"
            }
            // E.g. priority 6, tag "Net", message "timeout" and an exception give "6/Net:
            // timeout", then CRLF and the exception's toString.
            val logText = "$priority/$tag: $message$throwable"
            logSubject.onNext(
                LogItem(
                    logText,
                    scheduler.now(TimeUnit.MILLISECONDS)
                )
            )
        }
    }

    companion object {
        private const val MAX_FILE_LENGTH_BYTES = 2 * 1024 * 1024
        private val FILE_NAME_FORMAT = createUtcFormat("MMdd_HHmmss")
        private val TIMESTAMP_FORMAT = createUtcFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        private fun createUtcFormat(format: String): SimpleDateFormat {
            return SimpleDateFormat(format, Locale.US).also { dateFormat ->
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            }
        }
    }
}
