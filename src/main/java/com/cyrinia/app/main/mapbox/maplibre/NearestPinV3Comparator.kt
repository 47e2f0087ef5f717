/*
 * Orders pins by straight-line distance from the user's location, nearest first, reading each
 * pin's coordinates straight from its point list rather than through the presenter.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import com.cyrinia.app.models.warnings.PinV3

class NearestPinV3Comparator(
    private val userLocation: Location,
) : Comparator<PinV3> {
    override fun compare(first: PinV3, second: PinV3): Int {
        // Both distances are computed again on every comparison, and equal distances give 0, so
        // the comparator alone does not order such pins.
        return compareValues(
            userLocation.distanceTo(Location("").apply {
                // Index 0 is longitude and index 1 latitude, GeoJSON order. Swapping them would
                // misplace every pin.
                longitude = first.location.coordinates[0].toDouble()
                latitude = first.location.coordinates[1].toDouble()
            }),
            userLocation.distanceTo(Location("").apply {
                longitude = second.location.coordinates[0].toDouble()
                latitude = second.location.coordinates[1].toDouble()
            })
        )
    }
}
