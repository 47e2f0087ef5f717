/*
 * Checks how LocationTracker groups location fixes into uploads. The repository object records,
 * for each Tracking it is sent, how many TrackingData entries it holds, and then reports success.
 * Each test starts a tracker on a fresh event provider with a given send frequency. It registers
 * three fixes and then a Reset, and compares the recorded batch sizes.
 */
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
    private val sent = mutableListOf<Int>()
    private val repository = object : TrackingRepository {
        override fun sendTrackingData(trackingData: Tracking, onSuccess: () -> Unit) {
            // Entries are counted by matching "TrackingData(" in Tracking's toString output.
            // Calling onSuccess afterwards lets the tracker treat each send as completed.
            sent += Regex("TrackingData\\(").findAll(trackingData.toString()).count()
            onSuccess()
        }
    }
    private val events = EventProviderImpl()

    private fun settings(sendFrequency: Int) = object : TrackingSettingsRepository {
        override val allowTracking = true
        // Logging frequency stays at 1 in both tests; only the send frequency varies.
        override val logFrequency = 1
        override val sendFrequency = sendFrequency
        override fun putAllowTracking(allow: Boolean) {}
        override fun putLogFrequency(frequency: Int) {}
        override fun putSendFrequency(frequency: Int) {}
    }

    private fun driveThenReset(fixes: Int) {
        repeat(fixes) { events.register(WarningEvent.LocationObtained(Location("gps"), AverageSpeed(-1f, 0f), false)) }
        events.register(WarningEvent.Reset())
    }

    @Test
    fun fixesAreBatchedBySendFrequencyAndResetFlushesTheRest() {
        LocationTracker(events, repository, settings(sendFrequency = 2)).start()
        driveThenReset(3)

        // With send frequency 2, the three fixes yield a batch of 2, and the Reset then flushes
        // the remaining 1.
        assertEquals(listOf(2, 1), sent)
    }

    @Test
    fun aTrackerThatNeverSendsOnItsOwnStillFlushesOnReset() {
        LocationTracker(events, repository, settings(sendFrequency = -1)).start()
        driveThenReset(3)

        // A send frequency of -1 produces no batch from the fixes alone. All three fixes go out in
        // a single upload at the Reset.
        assertEquals(listOf(3), sent)
    }
}
