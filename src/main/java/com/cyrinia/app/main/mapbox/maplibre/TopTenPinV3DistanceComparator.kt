/*
 * Sorts pins nearest first by their distance from the user. Each comparison converts both pins'
 * locations through the presenter again, so results depend on that conversion staying consistent.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.models.warnings.PinV3

class TopTenPinV3DistanceComparator(
    private val userLocation: Location,
    private val presenter: MapLibrePresenter,
) : Comparator<PinV3> {
    override fun compare(first: PinV3, second: PinV3): Int {
        return compareValues(
            userLocation.distanceTo(presenter.getLocationFromCoordinates(first.location)),
            userLocation.distanceTo(presenter.getLocationFromCoordinates(second.location))
        )
    }
}
