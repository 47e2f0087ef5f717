/*
 * Checks that a LocationReplayer delivers, in order, the locations it starts with and those
 * appended after run(). Main looper time is advanced to play them out.
 */
package replay

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LocationReplayerTest {
    private fun at(millis: Long) = Location(LocationManager.GPS_PROVIDER).apply { time = millis }

    @Test
    fun locationsAppendedWhileTheLastQueuedOneWaitsAreAllDelivered() {
        val replayer = LocationReplayer(listOf(at(0), at(1000)))
        val delivered = mutableListOf<Long>()
        replayer.addListener { delivered += it.time }

        replayer.run()
        replayer.append(listOf(at(2000)))
        // Advancing the main looper by 3 s covers the fixes stamped at 0, 1 and 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(listOf(0L, 1000L, 2000L), delivered)
    }
}
