/*
 * Tests PinRepositoryImpl on a real database built by AppModule.provideDatabase in its own file,
 * run through a TransactionalRxRunner on the io scheduler. Each Rx result is read with a blocking
 * call before asserting. The tests cover the bounding-box area query, the round trip of the
 * primary-warning time, and a vote sent through PinModelImpl with proxy stubs for PinApi and
 * StatisticsRepository.
 */
package com.cyrinia.app.service.warnings.pins

import android.content.Context
import android.content.ContextWrapper
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import com.cyrinia.app.models.database.TrafikAlarmDatabase
import com.cyrinia.app.models.database.TransactionalRxRunner
import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.utils.network.statistics.StatisticsRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Proxy
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PinRepositoryImplTest {
    /**
     * JUnit builds a new instance for each test, so every test opens its own database object, and
     * close() releases it afterwards.
     */
    private val database: TrafikAlarmDatabase =
        AppModule().provideDatabase(
            // The application's own start opens the default database file; this test keeps its own.
            object : ContextWrapper(ApplicationProvider.getApplicationContext<Context>()) {
                // Every database name resolves under filesDir/repository-test instead of the usual
                // database directory.
                override fun getDatabasePath(name: String) = File(filesDir, "repository-test/$name")
            }
        )
    private val repository = PinRepositoryImpl(TransactionalRxRunner(database, Schedulers.io()))

    @After
    fun close() = database.close()

    private fun pinAt(latitude: Double, longitude: Double) =
        Pin.empty(Location("test").apply { this.latitude = latitude; this.longitude = longitude }, Pin.TYPE_TRAFFIC, 0)

    @Test
    fun pinsSavedInAnAreaComeBackOnlyFromThatArea() {
        val inside = pinAt(55.6, 12.5)
        // copy gives the second pin a different id, so the two saved rows stay separate.
        val outside = pinAt(56.2, 10.2).copy(id = inside.id + 1)
        repository.savePins(listOf(inside, outside)).blockingGet()

        // The bounds run from the north-east corner (55.7, 12.6) to the south-west corner (55.5,
        // 12.4). The pin at 55.6, 12.5 lies inside, and the one at 56.2, 10.2 lies outside. The
        // second box, from 56.3, 10.3 to 56.1, 10.1, holds only the outside pin.
        val found = repository.fetchPinsForArea(55.7, 12.6, 55.5, 12.4).blockingFirst()
        assertEquals(listOf(inside.id), found.map { it.id })
        assertEquals(listOf(outside.id), repository.fetchPinsForArea(56.3, 10.3, 56.1, 10.1).blockingFirst().map { it.id })
    }

    @Test
    fun markingPrimaryWarnedIsStored() {
        val pin = pinAt(55.6, 12.5)
        repository.savePins(listOf(pin)).blockingGet()
        // A fixed instant makes the equality checks exact.
        val date = Date(1_700_000_000_000)

        // The returned pin and a fresh read from the database must both carry the date.
        assertEquals(date, repository.markPrimaryWarned(pin, date).blockingGet().lastPrimaryWarningTimestamp)
        assertEquals(date, repository.getPin(pin.id).blockingGet().lastPrimaryWarningTimestamp)
    }

    @Test
    fun confirmingAStoredPinStoresWhenItWasVotedOn() {
        val pin = pinAt(55.6, 12.5)
        repository.savePins(listOf(pin)).blockingGet()
        // The backend accepts the vote.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PinApi::class.java)) { _, _, _ -> Completable.complete() } as PinApi
        // Every statistics call returns null.
        val statistics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StatisticsRepository::class.java)) { _, _, _ -> null } as StatisticsRepository

        // The pin is moved to its own coordinates, and blockingAwait waits for the whole
        // Completable, including the stubbed backend vote.
        PinModelImpl(api, repository, statistics).updatePinPosition(pin, 55.6, 12.5, 10f, 0f).blockingAwait()
        assertNotNull(repository.getPin(pin.id).blockingGet().lastVotedTimestamp)
    }
}
