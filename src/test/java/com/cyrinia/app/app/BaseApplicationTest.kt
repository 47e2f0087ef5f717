package com.cyrinia.app.app

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {

    @Test
    fun startsFromTheManifestThroughItsGraph() {
        val application = ApplicationProvider.getApplicationContext<Context>()

        assertEquals(BaseApplication::class.java, application.javaClass)
        application as BaseApplication
        val channels = application.getSystemService(NotificationManager::class.java)
            .notificationChannels.map { it.id }.toSet()
        assertTrue(channels.containsAll(listOf("app_update", "customer_io_push", "default", "dfu")))
        assertNotNull(application.eventTracking)
        assertNotNull(application.workManagerConfiguration.workerFactory)
    }
}
