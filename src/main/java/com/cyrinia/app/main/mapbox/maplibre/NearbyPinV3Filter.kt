/*
 * Keeps a pin only when it lies within 10,000 metres of the user, converting its location through
 * the presenter before measuring.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.models.warnings.PinV3

class NearbyPinV3Filter(
    private val userLocation: Location,
    private val presenter: MapLibrePresenter,
) : Function1<PinV3, Boolean> {
    override fun invoke(it: PinV3): Boolean {
        return userLocation.distanceTo(presenter.getLocationFromCoordinates(it.location)) <= 10000f
    }
}
