/*
 * Declares how a pin is obtained from a position fix (latitude, longitude, speed, direction) and
 * how an existing pin's position is updated. Both fetch methods emit one Pin and report through
 * fetchAddress.
 */
package com.cyrinia.app.service.warnings.pins

import com.cyrinia.app.models.warnings.Pin
import io.reactivex.Completable
import io.reactivex.Single

interface PinTracker {
    /**
     * fetchAddress receives the reported pin's id and address, or two nulls when the report fails.
     */
    fun fetchNearestPin(
        latitude: Double,
        longitude: Double,
        speed: Float,
        direction: Float,
        fetchAddress: (pinId: String?, address: String?) -> Unit
    ): Single<Pin>

    fun updatePinPosition(
        pin: Pin,
        latitude: Double,
        longitude: Double,
        speed: Float,
        direction: Float
    ): Completable

    /**
     * Takes the same arguments and callback as fetchNearestPin.
     */
    fun fetchPinAt(
        latitude: Double,
        longitude: Double,
        speed: Float,
        direction: Float,
        fetchAddress: (pinId: String?, address: String?) -> Unit
    ): Single<Pin>
}
