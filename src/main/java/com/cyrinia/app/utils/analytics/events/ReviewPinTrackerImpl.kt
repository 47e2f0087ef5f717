/*
 * Builds a PinReviewedEvent from the given ReviewPinData and sends its name and properties through
 * the CdpClient in one step for each call, keeping no state between calls.
 */
package com.cyrinia.app.utils.analytics.events

import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.cdp.CdpClient
import javax.inject.Inject
import pin.ReviewPinData

class ReviewPinTrackerImpl @Inject constructor(
    private val eventTracking: CdpClient
) : ReviewPinTracker {
    override fun track(
        reviewPinData: ReviewPinData,
        timeout: Long
    ) {
        val event = AnalyticsEvent.PinReviewedEvent(
            reviewPinData = reviewPinData
        )
        eventTracking.track(event.name, event.properties)
    }
}
