/*
 * Keeps a pin only when it lies within 65,000 metres of the user.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.models.warnings.PinV3

class NearestPinV3Filter(private val userLocation: Location) : Function1<PinV3, Boolean> {
    override fun invoke(it: PinV3): Boolean {
        // Index 0 is read as longitude and index 1 as latitude, and the pair is built into a
        // throwaway Location for distanceTo.
        return userLocation.distanceTo(Location("").apply {
            longitude = it.location.coordinates[0].toDouble()
            latitude = it.location.coordinates[1].toDouble()
        }) <= 65000f
    }
}
