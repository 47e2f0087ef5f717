/*
 * Contract for sending tracking data with a success callback.
 */
package com.cyrinia.app.utils.network.tracking

import tracking.Tracking

interface TrackingRepository {
    fun sendTrackingData(trackingData: Tracking, onSuccess: () -> Unit)
}
