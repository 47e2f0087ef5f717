/*
 * Turns the inputs of a trip start into NavigationStartedStats and sends them as a
 * NavigationStartedSummaryEvent through the CdpClient, keeping no state between calls.
 */
package com.cyrinia.app.utils.analytics.events

import com.cyrinia.app.utils.analytics.AnalyticsEvent
import com.cyrinia.cdp.CdpClient
import javax.inject.Inject
import navigation.NavigationStartedStats
import navigation.RoutesRequest
import app.navigation.model.NavigationData

class TripEventTrackerImpl @Inject constructor(
    private val eventTracking: CdpClient
) : TripEventTracker {
    /**
     * The route index goes out as the number of searches, and a recalculation as a navigation start.
     */
    override fun track(
        routesRequest: RoutesRequest?,
        isRecalculation: Boolean,
        alternativeRouteIndex: Int,
        muteNotifications: Boolean,
        alternativeRoute: NavigationData?
    ) {
        // Any missing value becomes -1.0. A null routesRequest or a null end point sends -1.0 for
        // those coordinates, and a null alternativeRoute sends -1.0 for distance and duration.
        // usedApp is always the opposite of usedCarNavigation, and both come from
        // muteNotifications: muteNotifications true gives usedCarNavigation true and usedApp
        // false.
        val navigationStats =
            NavigationStartedStats(
                numberOfSearches = alternativeRouteIndex,
                destinationLatitude = routesRequest?.endPoint?.latitude ?: -1.0,
                destinationLongitude = routesRequest?.endPoint?.longitude ?: -1.0,
                startLatitude = routesRequest?.startPoint?.latitude ?: -1.0,
                startLongitude = routesRequest?.startPoint?.longitude ?: -1.0,
                estimatedDrivingDistance = alternativeRoute?.totalDistanceDouble ?: -1.0,
                estimatedDrivingDuration = alternativeRoute?.duration ?: -1.0,
                usedCarNavigation = muteNotifications,
                navigationStarted = isRecalculation,
                usedApp = !muteNotifications,
            )
        val event = AnalyticsEvent.NavigationStartedSummaryEvent(navigationStats)
        eventTracking.track(event.name, event.properties)
    }
}
