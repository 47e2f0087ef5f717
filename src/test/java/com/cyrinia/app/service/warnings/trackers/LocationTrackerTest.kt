package com.cyrinia.app.service.warnings.trackers

import android.location.Location
import com.cyrinia.app.main.settings.TrackingSettingsRepository
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.network.tracking.TrackingRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import speed.AverageSpeed
import tracking.Tracking

@RunWith(RobolectricTestRunner::class)
class LocationTrackerTest {

    @Test
    fun fixesAreBatchedBySendFrequencyAndResetFlushesTheRest() {
        val sent = mutableListOf<Int>()
        val repository = object : TrackingRepository {
            override fun sendTrackingData(trackingData: Tracking, onSuccess: () -> Unit) {
                sent += Regex("TrackingData\\(").findAll(trackingData.toString()).count()
                onSuccess()
            }
        }
        val settings = object : TrackingSettingsRepository {
            override val allowTracking = true
            override val logFrequency = 1
            override val sendFrequency = 2
            override fun putAllowTracking(allow: Boolean) {}
            override fun putLogFrequency(frequency: Int) {}
            override fun putSendFrequency(frequency: Int) {}
        }
        val events = EventProviderImpl()
        LocationTracker(events, repository, settings).start()

        repeat(3) { events.register(WarningEvent.LocationObtained(Location("gps"), AverageSpeed(-1f, 0f), false)) }
        events.register(WarningEvent.Reset())

        assertEquals(listOf(2, 1), sent)
    }
}
