/*
 * Checks that the static camera initializer deletes a stale database file, puts the bundled raw
 * camera database in its place byte for byte, and leaves a file that the repository can write to
 * and read from. A wrapped context sends every database path into a folder of its own, and a file
 * with different content is planted first. The initializer then runs. The copied bytes are
 * compared with the raw resource before anything opens the file, and only after that is a camera
 * inserted and its id read back.
 */
package com.cyrinia.app.app.initializers

import android.content.Context
import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import app.preferences.SharedPreferencesManager
import com.cyrinia.app.R
import com.cyrinia.app.models.database.TransactionalRxRunner
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.service.warnings.cameras.SpeedCameraPreferencesImpl
import com.cyrinia.app.service.warnings.cameras.SpeedCameraRepositoryImpl
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StaticCameraInitializerTest {
    @Test
    fun replacesOldFilesWithADatabaseRoomOpens() {
        // The application's own start fills and opens the default database files; this run keeps its own.
        val context = object : ContextWrapper(ApplicationProvider.getApplicationContext<Context>()) {
            // Every database name resolves under filesDir/static-camera-test, so "main.db" becomes
            // filesDir/static-camera-test/main.db, apart from any file the application start made.
            override fun getDatabasePath(name: String) = File(filesDir, "static-camera-test/$name")
        }
        // mkdirs is needed because the redirected folder does not exist in a fresh run; the text
        // "old" is content that differs from the bundled database.
        val oldFile = context.getDatabasePath("main.db").apply { parentFile!!.mkdirs(); writeText("old") }
        val database = AppModule().provideDatabase(context)
        // The id sync waits on a scheduler that is never run, so nothing opens the file before it is compared.
        val syncRepository = SpeedCameraRepositoryImpl(TransactionalRxRunner(database, TestScheduler()))
        val preferences = SpeedCameraPreferencesImpl(
            SharedPreferencesManager(context.getSharedPreferences("test", Context.MODE_PRIVATE), Gson())
        )

        StaticCameraInitializer(database, syncRepository, preferences, Schedulers.io()).initialize(context)

        // The planted file must be gone once the initializer returns.
        assertFalse(oldFile.exists())
        val raw = context.resources.openRawResource(R.raw.stationary).use { it.readBytes() }
        // The byte comparison holds only while no connection has opened and written to the file,
        // which is why the sync repository's scheduler never runs.
        assertArrayEquals(raw, context.getDatabasePath(AppModule.DATABASE_NAME).readBytes())
        // A second repository on the IO scheduler, so the blockingGet calls below actually
        // complete.
        val repository = SpeedCameraRepositoryImpl(TransactionalRxRunner(database, Schedulers.io()))
        val camera = SpeedCamera(7, "g7", 55.6, 12.5, null, "50", "DK", 1, 12, false, null, null, null)
        repository.insertCameras(listOf(camera)).blockingGet()
        // Ids come back as Long, so camera id 7 reads as 7L; a round trip through the copied file
        // shows it opens and accepts inserts.
        assertEquals(listOf(7L), repository.getIds().blockingGet())
        // Closing releases the connection that the insert opened.
        database.close()
    }
}
