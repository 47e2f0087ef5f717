/*
 * Judges whether a Location fix is usable for position or for motion against the
 * LocationThresholds limits, first rejecting any fix whose latitude or longitude is exactly zero.
 */
package app.location

import android.location.Location
import javax.inject.Inject

/**
 * Default filter for location
 */
class DefaultLocationFilter @Inject constructor() : LocationFilter {

    private fun hasZeroCoordinates(location: Location): Boolean {
        return location.latitude == 0.0 || location.longitude == 0.0
    }

    override fun isAccurate(location: Location): Boolean {
        if (hasZeroCoordinates(location)) {
            return false
        }

        // A fix lacking accuracy fails; an accuracy of 30 m exceeds the 25 m limit and fails,
        // while exactly 25 m passes.
        return location.hasAccuracy() && !LocationThresholds.isValueTooHigh(location.accuracy)
    }

    override fun isMotionReliable(location: Location): Boolean {
        if (hasZeroCoordinates(location)) {
            return false
        }
        val thresholds = LocationThresholds

        // Speed must fall between 0.7 and 83 m/s inclusive, so 0.5 m/s or 90 m/s makes speedValid
        // false.
        val speedValid = location.hasSpeed() &&
                !thresholds.isSpeedTooHigh(location.speed) &&
                !thresholds.isSpeedTooLow(location.speed)

        val bearingValid = location.hasBearing()

        val accuracyValid = location.hasAccuracy() && !thresholds.isValueTooHigh(location.accuracy)

        // A reported speed accuracy alone decides the result
        return if (location.hasSpeedAccuracy()) {
            !thresholds.isInaccurate(location.speedAccuracyMetersPerSecond)
        } else {
            speedValid && bearingValid && accuracyValid
        }
    }
}
