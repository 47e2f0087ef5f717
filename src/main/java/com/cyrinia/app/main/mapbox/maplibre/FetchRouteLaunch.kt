/*
 * Builds a deferred launcher that, when run, fetches a reroute from the user's position and
 * switches navigation onto it. The route is requested with newRouteRequest and the user's bearing,
 * then unpacked against routesRequest. The first result then feeds the maneuver list, the start
 * camera and the navigation helper, and it overwrites the presenter's navigationPreviewList and
 * turnByTurnDataList along the way.
 */
package com.cyrinia.app.main.mapbox.maplibre

import app.navigation.model.TurnByTurnData
import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.RoutesRequest

internal typealias FetchRouteLaunch = suspend CoroutineScope.() -> Job

// Fetches the new route on the main thread and starts navigating along its first result.
internal fun MapLibrePresenter.fetchRouteLaunch(
    newRouteRequest: RoutesRequest,
    userLocation: Location,
    routesRequest: RoutesRequest,
): FetchRouteLaunch = {
    GlobalScope.launch(Dispatchers.Main) {
        val helper = navigationHelper
        val apiService = directionRepository
        val route = apiService.getRouteTest(routesRequest = newRouteRequest, isReroute = true, bearing = userLocation.bearing)
        navigationPreviewList = helper.unpackRouteResult(route.data, routesRequest)
        turnByTurnDataList = navigationPreviewList.first().turnByTurnData as MutableList<TurnByTurnData>
        updateManeuverList(turnByTurnDataList)
        setNavigationStartCamera()
        navigationHelper.startNavigation(
            navigationData = navigationPreviewList.first(),
            onRouteProgressListener = { routeProgress, navigationCamera ->
                onRouteProgressCallback(routeProgress, navigationCamera)
            },
            onDestination = { onRerouteCallback() },
            questId = 0,
            onComplete = {}
        )
    }
}
