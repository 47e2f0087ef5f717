/*
 * Records where a device was parked and when, and decides whether review warnings should still be
 * shown for it.
 */
package app.device2

import com.mapbox.mapboxsdk.geometry.LatLng
import java.time.LocalDateTime
import java.time.ZoneOffset

data class ParkedDevice(
    val location: LatLng,
    val macAddress: String,
    val timestamp: Long = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC),
    var shouldShowReviewWarnings: Boolean = true,
) {
    // Review warnings are only shown during the first 30 minutes after parking.
    fun shouldShowReviewWarnings(): Boolean {
        val time = LocalDateTime.ofEpochSecond(timestamp, 0, ZoneOffset.UTC)
        val now = LocalDateTime.now()

        // Both the flag and the 30-minute window must hold; e.g. a parking time of 12:00 gives a
        // cutoff of 12:30.
        return shouldShowReviewWarnings && now.isBefore(time.plusMinutes(30))
    }
}
