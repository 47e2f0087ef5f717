/*
 * Sorts warnings in ascending order of distance from the user in metres, so a warning 300 m away
 * comes before one 1,200 m away.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.service.warnings.Warning

class TopTenDistanceComparator(
    private val userLocation: Location,
) : Comparator<Warning> {
    override fun compare(first: Warning, second: Warning): Int {
        return compareValues(
            userLocation.distanceTo(first.location),
            userLocation.distanceTo(second.location)
        )
    }
}
