/*
 * Sends a PinReportedEvent for a pin the user reported, together with the locations and speeds
 * from before and after the report. setData stores the pin, marks a capture as running and
 * subscribes to LocationCollector. Its callback sends the event and resets the state.
 */
package com.cyrinia.app.utils.analytics.events

import androidx.compose.runtime.internal.StabilityInferred
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.cdp.CdpClient
import javax.inject.Inject
import pin.GenericPinData
import app.tracking.EventDataResponse
import app.tracking.LocationCollector

/**
 * @param trackingLocations getting list of location before and after event
 */
@StabilityInferred(parameters = 0)
class EventUserReportedPinImpl @Inject internal constructor(
    private val eventTracking: CdpClient,
    private val trackingLocations: LocationCollector
) : DataSink {

    private var userReportedPinData: GenericPinData? = null
    /**
     * While true, any further report is discarded until the pending capture finishes.
     */
    private var taskIsRunning: Boolean = false

    private val subscriber: ((eventDataResponse: EventDataResponse) -> Unit) = { location ->
        track(location)
    }

    override fun setData(data: GenericPinData, duration: Long) {
        if (taskIsRunning) return
        userReportedPinData = data
        taskIsRunning = true
        // The data and the flag are set before subscribing, so a callback that arrives right away
        // already sees them.
        trackingLocations.subscribeToAfterLocations(subscriber)
    }

    private fun track(data: EventDataResponse) {
        // If no pin is stored, nothing is sent, but the reset below still runs.
        userReportedPinData?.let {

            val event = AnalyticsEvent.PinReportedEvent(
                it, data.locationsBefore, data.locationsAfter,
                data.speedsBefore, data.speedsAfter
            )
            eventTracking.track(event.name, event.properties)
        }
        // Resetting the flag and the pin makes the reporter ready for the next setData call.
        taskIsRunning = false
        userReportedPinData = null
    }
}
