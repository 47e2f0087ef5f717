package com.cyrinia.preventive_warning.manager

import android.location.Location
import app.mapmatching.WayEdge
import com.cyrinia.preventive_warning.models.PreventiveWarningsManagerConfig
import com.cyrinia.preventive_warning.models.WayDetails
import java.util.Date
import javax.inject.Inject

internal class WarningStateImpl @Inject constructor(
    override val config: PreventiveWarningsManagerConfig
) : WarningState {
    override var wayId: String? = null                  // The unique ID of the road segment the user is currently matched to.

    override var invalidLocationCount = 0               // Number of consecutive invalid locations.
    override var lastFetchDate: Date? = null            // Time the road tree was last updated.
    override var lastLocation: Location? = null         // The most recent filtered GPS coordinate used for processing.
    override var wayDetails: WayDetails? = null     // Details of the currently active way.
    override var lastMatch: WayEdge? = null
    /**
     * Starts true so the first road data is always requested.
     */
    override var fetchRequired = true                  // Whether road data has to be fetched again.

    override fun isInvalidLocationLimitExceeded() =
        invalidLocationCount > config.maxInvalidLocationCount

    override fun isAllowedToFetch(date: Date): Boolean {
        val lastFetchDate = lastFetchDate ?: return true

        // Without a previous fetch this is always allowed. Otherwise a fetch must be required and
        // the cooldown elapsed, e.g. cooldownInterval 10 means 10 000 ms.
        return !(
            !fetchRequired || date.time - lastFetchDate.time < config.cooldownInterval * 1000L
        )
    }

    override fun isWithinMinDistance(location: Location): Boolean {
        // Without a last location nothing counts as close.
        val lastLocation = lastLocation ?: return false
        return location.distanceTo(lastLocation) < config.minDistanceToLastCoordinate
    }

    override val speedLimit: Int?
        get() = if (invalidLocationCount > config.maxInvalidLocationCount) {
            null
        } else {
            wayDetails?.speedLimit
        }

    /**
     * Time to cover maxDistance at the last speed, with speeds below 1 m/s counted as 1. Example:
     * 50 at 10 m/s gives 5 000 ms. Null without a last location.
     */
    override val timeoutMillis: Long?
        get() = lastLocation?.let { lastLocation ->
            (
                config.maxDistance / (
                    if (lastLocation.speed < 1f) 1f else lastLocation.speed
                    ) * 1000
                ).toLong()
        }
}
