/*
 * Builds a LocationBounds box around a location, with a corner distance picked from a fixed table
 * by the lowerArea value in SudoSettings.
 */
package com.cyrinia.app.service.warnings

import android.location.Location
import app.location2.LocationBounds
import com.cyrinia.app.utils.location.offsetLocation
import javax.inject.Inject
import okhttp3.internal.immutableListOf
import app.settings2.SudoSettings
import timber.log.Timber

class BoundsFactoryImpl @Inject constructor(
    private val specialPermissionsRepository: SudoSettings
) : BoundsFactory {
    override fun createBounds(location: Location): LocationBounds {
        val lowerArea = specialPermissionsRepository.sudoLowerAreaForPins
        // lowerArea counts from 1, so 1 gives 60000 m, 3 gives 30000 m and 8 gives 10000 m; any
        // value outside 1..8 makes the list lookup throw.
        val distance = distancesMeters[lowerArea - 1]
        Timber.d("qqq pins in area. distance: $distance meters")
        // Both corners are offset by the same distance along bearings 180 degrees apart, so the
        // location lies midway between them.
        val l1 = location.offsetLocation(45F, distance)
        val l2 = location.offsetLocation(225F, distance) // in opposite direction
        return LocationBounds(l1, l2, location)
    }

    companion object {
        /**
         * Distances in meters, shrinking as the index grows.
         */
        private val distancesMeters = immutableListOf(
            60000,
            42000,
            30000,
            25000,
            20000,
            16000,
            13000,
            10000
        )
    }
}
