/*
 * Bundles navigation state for a route: per-step turn data, legs, duration, the originating
 * request, distance as both String and Double, and an optional route.
 */
package app.navigation.model

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteLeg
import navigation.RoutesRequest

data class NavigationData(
    val turnByTurnData: List<TurnByTurnData>,
    val duration: Double,
    val totalDistance : String,
    val totalDistanceDouble : Double,
    val legs: List<RouteLeg>,
    val route:DirectionsRoute? = null,
    val routesRequest : RoutesRequest
)
