package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.models.warnings.Pin2

class NearbyPin2Filter(
    private val userLocation: Location,
    private val presenter: MapLibrePresenter,
) : Function1<Pin2, Boolean> {
    override fun invoke(it: Pin2): Boolean {
        // Uses the same inclusive 10000 m radius as NearbyWarningFilter, after presenter
        // conversion.
        return userLocation.distanceTo(presenter.getLocationFromCoordinates(it.location)) <= 10000f
    }
}
