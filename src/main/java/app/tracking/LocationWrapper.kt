/*
 * Pairs a location with its arrival time in milliseconds, which the collector uses to drop entries
 * older than 30 seconds.
 */
package app.tracking

import android.location.Location

data class LocationWrapper(
    val location: Location,
    val timestamp: Long
)
