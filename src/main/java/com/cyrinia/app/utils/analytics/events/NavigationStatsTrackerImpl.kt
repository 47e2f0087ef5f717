/*
 * Wraps each NavigationStats in a NavigationStoppedSummaryEvent and sends its name and properties
 * through the CdpClient, keeping no state between calls.
 */
package com.cyrinia.app.utils.analytics.events

import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.cdp.CdpClient
import javax.inject.Inject
import navigation.NavigationStats

class NavigationStatsTrackerImpl @Inject constructor(
    private val eventTracking: CdpClient
) : NavigationStatsTracker {
    override fun track(navigationStats: NavigationStats) {
        val event = AnalyticsEvent.NavigationStoppedSummaryEvent(navigationStats)
        eventTracking.track(event.name, event.properties)
    }
}
