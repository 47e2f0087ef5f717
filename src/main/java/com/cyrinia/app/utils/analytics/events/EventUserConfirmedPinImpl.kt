/*
 * Sends a PinConfirmedEvent once the location collector has gathered the locations and speeds from
 * before and after a pin confirmation. setData stores both pin payloads, sets the busy flag and
 * subscribes. The subscriber calls track, which sends the event only when both payloads are
 * present. It then clears everything so another confirmation can be tracked.
 */
package com.cyrinia.app.utils.analytics.events

import androidx.compose.runtime.internal.StabilityInferred
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.cdp.CdpClient
import javax.inject.Inject
import pin.ConfirmPinData
import pin.GenericPinData
import app.tracking.EventDataResponse
import app.tracking.LocationCollector

/**
 * @param trackingLocations getting list of location before and after event
 */
@StabilityInferred(parameters = 0)
class EventUserConfirmedPinImpl @Inject internal constructor(
    private val eventTracking: CdpClient,
    private val trackingLocations: LocationCollector
) : RouteDataReporter {

    private var genericPinData: GenericPinData? = null
    private var confirmPinData: ConfirmPinData? = null
    /**
     * Guards against overlapping captures: setData calls made while a capture is pending are
     * ignored, not queued.
     */
    private var taskIsRunning: Boolean = false

    private val subscriber: ((eventDataResponse: EventDataResponse) -> Unit) = { location ->
        track(location)
    }

    private fun track(data: EventDataResponse) {
        // Both payloads are required; the !! below relies on this check, and track does not run
        // concurrently with setData.
        if (genericPinData != null && confirmPinData != null) {
            val event = AnalyticsEvent.PinConfirmedEvent(
                genericPinData!!,
                confirmPinData!!,
                data.locationsBefore,
                data.locationsAfter,
                data.speedsBefore,
                data.speedsAfter
            )
            eventTracking.track(event.name, event.properties)
        }
        // The reset runs whether or not an event was sent, so a capture that is missing data still
        // frees the reporter.
        taskIsRunning = false
        genericPinData = null
        confirmPinData = null
    }

    override fun setData(data: GenericPinData, mConfirmPinData: ConfirmPinData, duration: Long) {
        if (taskIsRunning) return
        genericPinData = data
        confirmPinData = mConfirmPinData
        taskIsRunning = true
        // Subscribing last means both payloads are already stored if the collector calls back
        // right away.
        trackingLocations.subscribeToAfterLocations(subscriber)
    }
}
