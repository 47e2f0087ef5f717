/*
 * Contract for building location bounds around a given location.
 */
package com.cyrinia.app.service.warnings

import android.location.Location
import app.location2.LocationBounds

interface BoundsFactory {
    fun createBounds(location: Location): LocationBounds
}
