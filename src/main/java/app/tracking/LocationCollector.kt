package app.tracking

import android.location.Location

/**
 * Keeps track of recent locations
 *
 */
interface LocationCollector {
    /**
     * Subscribes to receive all locations after the subscription until the timeout.
     */
    fun subscribeToAfterLocations(
        subscriber: (EventDataResponse) -> Unit,
        timeoutMillis: Long = 30_000L
    )

    /**
     * Records a location and forwards it to every pending subscriber.
     */
    fun onLocation(location: Location)
}
