package app.common

import android.location.Location
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.utils.location.speedKph
import kotlin.math.abs

/**
 * Determines how well a warning pin aligns with the user's current heading
 * and travel direction, scaled by speed.
 *
 * At higher speeds the allowed angle narrows, so only warnings that are
 * almost directly in front of the user pass.
 */
object BearingFilter {

    /**
     * Returns the maximum allowed angle deviation (degrees) between the
     * user's heading and the bearing to the pin.
     *
     * | Speed       | Threshold |
     * |-------------|-----------|
     * | <= 50 km/h  | < 45 °   |
     * | 50–80 km/h  | < 22.5 ° |
     * | > 80 km/h   | < 10 °   |
     */
    private fun angleThreshold(userLocation: Location): Float {
        val speedKmh = userLocation.speedKph
        return when {
            // Checked highest first so each speed falls into exactly one band.
            speedKmh > 80f -> 10f
            speedKmh > 50f -> 22.5f
            else -> 45f
        }
    }

    private fun headingDiff(a: Float, b: Float): Float {
        val d = abs(a - b) % 360f
        return if (d > 180f) 360f - d else d
    }

    /**
     * Returns true when the pin is roughly in the user's gaze / travel
     * direction, taking the user's current speed into account.
     */
    fun isAlignedWith(pinLocation: Location, userLocation: Location): Boolean {
        val bearingToPin = userLocation.bearingTo(pinLocation)
        // bearing is 0..360 and bearingTo is -180..180, e.g. heading 350 and bearingTo -5 give
        // 355.
        val angleDiff = abs(userLocation.bearing - bearingToPin) % 360f
        val threshold = angleThreshold(userLocation)
        // The second test catches differences near 360, so 355 counts as 5 degrees off.
        return angleDiff < threshold || angleDiff > (360f - threshold)
    }

    /**
     * Same test as isAlignedWith, using the warning's own location.
     */
    fun isAlignedWithPin(pin: Warning, userLocation: Location): Boolean {
        val bearingToPin = userLocation.bearingTo(pin.location)
        val angleDiff = abs(userLocation.bearing - bearingToPin) % 360f
        val threshold = angleThreshold(userLocation)
        return angleDiff < threshold || angleDiff > (360f - threshold)
    }

    /**
     * Returns the speed camera preference for type 1 and the road hazard
     * preference for every other type.
     */
    fun isPreferred(
        type: Int,
        speedCameraPreference: Boolean,
        roadHazardPreference: Boolean
    ) = when (type) {
        // Type 1 uses the speed camera preference; every other type uses the road hazard one.
        1 -> speedCameraPreference
        else -> roadHazardPreference
    }

    fun matchesDirection(pin: PinV3, userLocation: Location): Boolean {
        val typeAttributes = pin.typeAttributes
        val pinDirection = typeAttributes?.direction
        // A missing direction or -1 means the pin matches every heading.
        if (pinDirection == null || pinDirection == -1) {
            return true
        }
        // Reverse heading, e.g. 90 gives 270 and 200 gives 20.
        val oppositeDirection = if (pinDirection >= 180) pinDirection - 180 else pinDirection + 180
        if (headingDiff(userLocation.bearing, pinDirection.toFloat()) < 45f) {
            return true
        }
        // directionType 1 also accepts travel in the reverse direction.
        if (typeAttributes?.directionType == 1 && headingDiff(userLocation.bearing, oppositeDirection.toFloat()) < 45f) {
            return true
        }
        return false
    }

    /**
     * Returns true if the pin has no direction or its direction matches the
     * user's heading; multi-directional pins also match the opposite heading.
     */
    fun matchesPinDirection(pin: Warning, userLocation: Location): Boolean {
        // A pin without a direction matches every heading.
        val pinDirection = pin.direction ?: return true
        val oppositeDirection = if (pinDirection >= 180) pinDirection - 180 else pinDirection + 180
        if (headingDiff(userLocation.bearing, pinDirection.toFloat()) < 45f) {
            return true
        }
        if (pin.isMultiDirectional && headingDiff(userLocation.bearing, oppositeDirection.toFloat()) < 45f) {
            return true
        }
        return false
    }
}
