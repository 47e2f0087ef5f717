/*
 * Contract for sending a trip start summary, where the route request and the alternative route may
 * be null.
 */
package com.cyrinia.app.utils.analytics.events

import navigation.RoutesRequest
import app.navigation.model.NavigationData

interface TripEventTracker {
    fun track(
        routesRequest: RoutesRequest?,
        isRecalculation: Boolean,
        alternativeRouteIndex: Int,
        muteNotifications: Boolean,
        alternativeRoute: NavigationData?,
    )
}
