/*
 * Sends a UserReceivedWarningEvent once location data from around a warning arrives. setData
 * stores the warning and subscribes to LocationCollector. The subscriber then calls track, which
 * sends the event with the locations and speeds from before and after the warning. It then clears
 * the state so the next warning can be accepted.
 */
package com.cyrinia.app.utils.analytics.events

import androidx.compose.runtime.internal.StabilityInferred
import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.cdp.CdpClient
import javax.inject.Inject
import pin.ReceiveWarningData
import app.tracking.EventDataResponse
import app.tracking.LocationCollector

@StabilityInferred(parameters = 0)
class EventReceiveWarningImpl @Inject internal constructor(
    private val eventTracking: CdpClient,
    private val trackingLocations: LocationCollector
) : DataUpdateReporter {

    private var receiveWarningData: ReceiveWarningData? = null
    /**
     * While true, later warnings are dropped, so only one warning is tracked at a time.
     */
    private var taskIsRunning: Boolean = false

    private val subscriber: ((eventDataResponse: EventDataResponse) -> Unit) = { location ->
        track(location)
    }

    private fun track(data: EventDataResponse) {
        // If no warning is stored when the callback fires, no event is sent, but the state is
        // still reset.
        receiveWarningData?.let {
            val event = AnalyticsEvent.UserReceivedWarningEvent(
                it, data.locationsBefore, data.locationsAfter,
                data.speedsBefore, data.speedsAfter
            )
            eventTracking.track(event.name, event.properties)
        }
        receiveWarningData = null
        // Clearing the flag lets the next setData call start a new subscription.
        taskIsRunning = false
    }

    // NOTE `duration` not used at the moment.
    override fun setData(data: ReceiveWarningData, duration: Long) {
        if (taskIsRunning) return
        taskIsRunning = true
        trackingLocations.subscribeToAfterLocations(subscriber)
        receiveWarningData = data
    }
}
