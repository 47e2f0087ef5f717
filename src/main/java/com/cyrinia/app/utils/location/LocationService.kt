package com.cyrinia.app.utils.location

import android.Manifest
import android.location.Location
import androidx.annotation.RequiresPermission

/**
 * Service for accessing device location information.
 *
 * This interface provides methods to observe location updates,
 * request single location updates, and set a callback for location changes.
 *
 * The location methods require one of the following permissions:
 * - android.permission.ACCESS_COARSE_LOCATION
 * - android.permission.ACCESS_FINE_LOCATION
 */
interface LocationService {
    /**
     * Observes continuous location updates as a reactive stream.
     *
     * @return A stream that emits Location objects as new location updates
     *         become available
     */
    @RequiresPermission(
        anyOf = [
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ],
    )
    fun observeLocation(): io.reactivex.Flowable<Location>

    /**
     * Requests a single location update with a specific request identifier.
     *
     * @param requestId An identifier for this location request
     * @return A source that emits the requested Location
     */
    @RequiresPermission(
        anyOf = [
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ],
    )
    /**
     * As with observeLocation, holding either listed permission is enough.
     */
    fun requestLocation(requestId: Int): io.reactivex.Maybe<Location>

    /**
     * Sets a callback to receive location updates.
     *
     * @param onLocation Function to be called with each new Location update
     */
    fun setLocationCallback(onLocation: (Location) -> Unit)
}
