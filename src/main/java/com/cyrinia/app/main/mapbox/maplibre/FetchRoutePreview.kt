/*
 * Builds a suspend block that fetches a route for routesRequest and stores the unpacked results in
 * navigationPreviewList. If a callback was given, it receives that same list. The block runs in
 * whichever scope invokes it.
 */
package com.cyrinia.app.main.mapbox.maplibre

import kotlinx.coroutines.CoroutineScope
import navigation.RoutesRequest
import app.navigation.model.NavigationData

internal typealias FetchRoutePreview = suspend CoroutineScope.() -> Unit

// Fetches the route and hands the unpacked preview list to the optional callback.
internal fun MapLibrePresenter.fetchRoutePreview(
    routesRequest: RoutesRequest,
    onPreview: ((List<NavigationData>) -> Unit)?,
): FetchRoutePreview = {
    val helper = navigationHelper
    val apiService = directionRepository
    val route = apiService.getRouteTest(routesRequest = routesRequest)
    navigationPreviewList = helper.unpackRouteResult(route.data, routesRequest)
    onPreview?.invoke(navigationPreviewList)
}
