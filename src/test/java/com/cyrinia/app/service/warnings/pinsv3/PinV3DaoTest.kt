/*
 * Tests the PinV3 dao and repository against a database opened in its own directory. The first
 * test subscribes to getAll. It expects an initial empty list and then, after an insert on an io
 * thread, a second emission holding the pin. The second test saves a primary-warning time without
 * waiting for it. It then reads the pin back through the same single-threaded runner, so the read
 * is queued after the save.
 */
package com.cyrinia.app.service.warnings.pinsv3

import android.content.Context
import android.content.ContextWrapper
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import com.cyrinia.app.models.database.TransactionalRxRunner
import com.cyrinia.app.models.warnings.PinV3
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PinV3DaoTest {
    // The application's own start opens the default database file; this test keeps its own.
    private val context = object : ContextWrapper(ApplicationProvider.getApplicationContext<Context>()) {
        override fun getDatabasePath(name: String) = File(filesDir, "dao-test/$name")
    }

    @Test
    fun observesInserts() {
        val database = AppModule().provideDatabase(context)
        val dao = database.pinV3Dao
        database.openHelper.writableDatabase // open first, so the observer's triggers are in place before the insert
        // The subscription first emits the current contents, and awaitCount(1) waits for that
        // empty list.
        val observer = dao.getAll().test()
        observer.awaitCount(1)

        val pin = PinV3.empty("v3-1", Location("test").apply { latitude = 55.6; longitude = 12.5 }, PinV3.TYPE_TRAFFIC, 0)
        // The insert runs off the test thread, so the second emission comes from the observed
        // change and not from the subscription.
        Schedulers.io().scheduleDirect { dao.insert(pin) }

        // The wait gives up after 5 seconds without failing, and the equality check below then
        // reports a missing emission.
        observer.awaitCount(2, {}, TimeUnit.SECONDS.toMillis(5))
        assertEquals(listOf(emptyList<PinV3>(), listOf(pin)), observer.values())
        observer.dispose()
        database.close()
    }

    @Test
    fun aPrimaryWarningTimeSavedThroughTheRepositoryIsReadBack() {
        val database = AppModule().provideDatabase(context)
        // One worker thread, so each database call runs after the ones before it.
        val runner = TransactionalRxRunner(database, Schedulers.single())
        val repository = PinV3RepositoryImpl(runner)
        // updatePin stores the pin and returns the stored copy.
        val pin = repository.updatePin(PinV3.empty("v3-2", Location("test"), PinV3.TYPE_TRAFFIC, 0)).blockingGet()
        val date = Date(1_700_000_000_000)

        // This returns nothing to wait on, so the read below sees the save only because both run
        // in order on the one thread.
        repository.savePrimaryTimestamp(pin, date)
        // If no row is found the chain yields null, and the assertion then fails.
        assertEquals(date, runner.maybe { pinV3Dao.queryPin("v3-2") }.blockingGet()?.lastPrimaryWarningTimestamp)
        database.close()
    }
}
