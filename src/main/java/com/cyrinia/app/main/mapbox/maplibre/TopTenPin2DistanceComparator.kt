package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.models.warnings.Pin2

class TopTenPin2DistanceComparator(
    private val userLocation: Location,
    private val presenter: MapLibrePresenter,
) : Comparator<Pin2> {
    override fun compare(first: Pin2, second: Pin2): Int {
        // Each comparison converts both pins through the presenter again, so sorting repeats
        // conversions per pin.
        return compareValues(
            userLocation.distanceTo(presenter.getLocationFromCoordinates(first.location)),
            userLocation.distanceTo(presenter.getLocationFromCoordinates(second.location))
        )
    }
}
