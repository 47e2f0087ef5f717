/*
 * Contract for fetching routes as Resource results. getRouteTest defaults to a call that is not a
 * reroute and has no bearing, so callers may pass only the request.
 */
package com.cyrinia.app.main.mapbox.route

import com.cyrinia.app.main.mapbox.utils.Resource
import app.navigation.model.Routes
import app.navigation.model.RoutesResponse
import navigation.RoutesRequest

interface DirectionRepositoryInterface {
    suspend fun getRoute(routesRequest: RoutesRequest): Resource<RoutesResponse>

    suspend fun getRouteTest(
        routesRequest: RoutesRequest,
        isReroute: Boolean = false,
        bearing: Float? = null
    ): Resource<Routes>
}
