/*
 * Orders warnings by straight-line distance from the user, nearest first; for example, a warning
 * 200 m away sorts before one 5,000 m away.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.service.warnings.Warning

class NearestWarningComparator(
    private val userLocation: Location,
) : Comparator<Warning> {
    override fun compare(first: Warning, second: Warning): Int {
        return compareValues(
            userLocation.distanceTo(first.location),
            userLocation.distanceTo(second.location)
        )
    }
}
