package com.cyrinia.app.service.warnings.pinsv3

import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import com.cyrinia.app.models.warnings.Pin2
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PinV3DaoTest {
    @Test
    fun observesInserts() {
        val database = AppModule().provideDatabase(ApplicationProvider.getApplicationContext<Context>())
        val dao = database.pinV3Dao
        database.openHelper.writableDatabase // open first, so the observer's triggers are in place before the insert
        val observer = dao.getAll().test()
        observer.awaitCount(1)

        val pin = Pin2.empty("v3-1", Location("test").apply { latitude = 55.6; longitude = 12.5 }, Pin2.TYPE_TRAFFIC, 0)
        Schedulers.io().scheduleDirect { dao.insert(pin) }

        observer.awaitCount(2, {}, TimeUnit.SECONDS.toMillis(5))
        assertEquals(listOf(emptyList<Pin2>(), listOf(pin)), observer.values())
        observer.dispose()
        database.close()
    }
}
