package app.location

import android.location.Location

/**
 * Filter for location
 */
interface LocationFilter {
    /**
     * Check if the location is accurate enough to be used
     */
    fun isAccurate(location: Location): Boolean

    /**
     * Check if the location is valid movement must be reliable
     */
    fun isMotionReliable(location: Location): Boolean
}
