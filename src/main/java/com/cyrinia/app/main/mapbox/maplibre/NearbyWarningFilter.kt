/*
 * Keeps a warning only when it lies within 10,000 metres of the user's location.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.service.warnings.Warning

class NearbyWarningFilter(private val userLocation: Location) : Function1<Warning, Boolean> {
    override fun invoke(it: Warning): Boolean {
        return userLocation.distanceTo(it.location) <= 10000f
    }
}
