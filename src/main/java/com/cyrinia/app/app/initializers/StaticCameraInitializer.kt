/*
 * Replaces the bundled speed camera database files at startup, then copies camera ids from the
 * repository into preferences. The file work runs on the io scheduler while the calling thread
 * waits on a latch. As a result, initialize starts the id sync only after deletion and copying
 * finish. With order 0, it runs ahead of initializers that keep the default order.
 */
package com.cyrinia.app.app.initializers

import android.annotation.SuppressLint
import android.content.Context
import com.cyrinia.app.R
import com.cyrinia.app.models.database.TrafikAlarmDatabase
import com.cyrinia.app.service.warnings.cameras.SpeedCameraPreferences
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepository
import io.reactivex.Scheduler
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

internal class StaticCameraInitializer @Inject constructor(
    private val database: TrafikAlarmDatabase,
    private val repository: SpeedCameraRepository,
    private val preferences: SpeedCameraPreferences,
    @Named("io") private val scheduler: Scheduler,
) : Initializer {
    override val order = 0

    private fun getDatabaseFileNames() = listOf(
        "main.db",
        "main.db-shm",
        "main.db-wal",
    )

    private fun getDatabaseFilesV2() = listOf(
        R.raw.stationary to "mainV2.db",
        R.raw.stationary_shm to "mainV2.db-shm",
        R.raw.stationary_wal to "mainV2.db-wal",
    )

    private fun resetDatabases(context: Context) {
        try {
            // The task always counts down in its finally block, so await returns even when
            // deleting or copying throws.
            val lock = CountDownLatch(1)
            scheduler.scheduleDirect {
                resetDatabasesTask(context, lock)
            }
            lock.await()
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    private fun resetDatabasesTask(context: Context, lock: CountDownLatch) {
        try {
            // Closing the database first releases its handles before the old files are removed.
            database.close()
            deleteDatabaseFiles(context)
            copyDatabaseFiles(context)
        } finally {
            lock.countDown()
        }
    }

    /**
     * Each file is copied only when it is absent. On first launch all three are written; on later
     * launches each existing file triggers resetStaticIds instead, three calls in all.
     */
    private fun copyDatabaseFiles(context: Context) {
        getDatabaseFilesV2().forEach { (id, fileName) ->
            val inputStream = context.resources.openRawResource(id)
            inputStream.use {
                val outputPath = context.getDatabasePath(fileName)
                if (outputPath.exists()) {
                    preferences.resetStaticIds()
                } else {
                    File(outputPath.parent).mkdirs()
                    outputPath.createNewFile()
                    val outputStream = FileOutputStream(outputPath)
                    outputStream.use {
                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream.
                        val buf = ByteArray(1024)
                        var len = inputStream.read(buf)
                        while (len != -1) {
                            outputStream.write(buf, 0, len)
                            len = inputStream.read(buf)
                        }
                    }
                }
            }
        }
    }

    private fun deleteDatabaseFiles(context: Context) {
        // Removes main.db with its shm and wal companions and leaves the V2 files in place.
        getDatabaseFileNames().forEach { fileName ->
            val path = context.getDatabasePath(fileName)
            if (path.exists()) {
                path.delete()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun syncStaticIdsToPreferences() {
        val ids = repository.getIds()
        // map is used only for its side effect, and the returned disposable is discarded, which
        // the CheckResult suppression allows.
        ids.map { list ->
            preferences.setStaticIds(list)
        }.subscribe(
            {},
            { t -> Timber.e(t) },
        )
    }

    override fun initialize(context: Context) {
        resetDatabases(context)
        syncStaticIdsToPreferences()
    }

    companion object

}
