/*
 * Declares the navigation contract the map screens use: map and callback wiring, route fetching
 * and preview, starting and ending guided navigation, camera control, distance and time
 * formatting, voice instructions, notifications and pin validation. Previews, progress and
 * launch-state changes go to callbacks passed to setup, setupAndroidAuto and startNavigation.
 */
package com.cyrinia.app.main.mapbox.navigation

import android.location.Location
import androidx.car.app.CarContext
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.services.android.navigation.ui.v5.camera.NavigationCamera
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.cyrinia.app.main.mapbox.data.Direction
import app.navigation.model.ManeuverVoiceInstruction
import app.navigation.model.NavigationData
import app.navigation.model.Routes
import navigation.RoutesRequest

interface NavigationHelper {
    fun setup(
        mapView: MapView,
        pinClickListener: MapboxMap,
        mapboxMap: Style,
        onPreviewCalculated: (DirectionsRoute) -> Unit,
        onNavigationDataReady: (NavigationData) -> Unit,
        onRouteProgressListener: (RouteProgress, NavigationCamera) -> Unit,
        onNavigationLaunchStateChanged: (isLaunched: Boolean) -> Unit,
        onComplete: () -> Unit
    )

    /**
     * Returns nothing; onReset, when supplied, receives a list of NavigationData, and both it and
     * isManualReroute may be omitted.
     */
    fun fetchRoute(
        routesRequest: RoutesRequest,
        isManualReroute: Boolean = false,
        onReset: ((List<NavigationData>) -> Unit)? = null
    )

    /**
     * request and navigationData default to null, but onComplete has no default, so each caller
     * must pass it.
     */
    fun trackPreviewStats(
        request: RoutesRequest? = null,
        isNewQuestStart: Boolean,
        routeCountForPreview: Int,
        isTripSimulation: Boolean,
        navigationData: NavigationData? = null,
        onComplete: () -> Unit
    )

    fun disposeLocationListener(isSignOut: Boolean)

    fun trackNavigationStopped()

    fun checkVoiceInstructions(routes: List<ManeuverVoiceInstruction>, distanceLeft: Double)

    fun getUnitFromDistance(meter: Double): String

    /**
     * Takes a distance in metres; both flags default to true, so a call with only the distance
     * rounds it and includes a unit.
     */
    fun normalizeDistance(
        meter: Double,
        roundDistance: Boolean = true,
        includeUnit: Boolean = true
    ): String

    fun getArrivalTime(duration: Double): String

    fun getUpcomingStepPoints(): List<Point>

    fun updateNavigationNotification(
        headInstruction: String,
        upcomingDirection: Direction,
        distance: Double,
        duration: Double
    )

    /**
     * statsMode defaults to 1 and isTripSimulation to false; onDestination is nullable, while
     * questId and onComplete have no defaults.
     */
    fun startNavigation(
        navigationData: NavigationData,
        onRouteProgressListener: (RouteProgress, NavigationCamera) -> Unit,
        onDestination: (() -> Unit)?,
        statsMode: Int = 1,
        isTripSimulation: Boolean = false,
        questId: Int,
        onComplete: () -> Unit
    )

    /**
     * Only moveToMapView has a default, false; statsMode must be passed explicitly here.
     */
    fun endNavigation(
        statsMode: Int,
        isQuestFinished: Boolean,
        moveToMapView: Boolean = false
    )

    fun setCamera(userLocation: Location)

    fun drawNavigationApp(newRoute: DirectionsRoute, distanceToActualPoint: Int)

    fun startNavigationCamera()

    fun getLastNavigationData(): NavigationData

    /**
     * Pin validation is keyed by the pin id string, with addToPinValidationList recording whether
     * a pin was in validation range.
     */
    fun clearPinValidationList()

    fun playReroutingSound()

    fun addToPinValidationList(pinId: String, isInValidationRange: Boolean)

    fun isPinValidated(pinId: String): Boolean

    fun isAutoDriveEnabled(): Boolean

    fun setAutoDriveMode(isManual: Boolean)

    /**
     * Nullable, so callers must handle the case where no route progress is available.
     */
    fun returnRouteProgress(): RouteProgress?

    fun calculateRemainingDuration(
        originalDurationSeconds: Double,
        originalDistance: Double,
        currentDistanceLeft: Double
    ): Double

    /**
     * Accepts a null Routes yet is declared to return a non-null list.
     */
    fun unpackRouteResult(
        routes: Routes?,
        routesRequest: RoutesRequest
    ): List<NavigationData>

    fun setNavigationRoute(route: DirectionsRoute)

    fun setPreviewRoutes(listDirectionRoute: List<DirectionsRoute>)

    fun removeNavigationRoutes()

    /**
     * Unlike setup, previews arrive as NavigationData, there is no separate navigation data
     * callback, and location updates come through a callback taking an Int, three Doubles and the
     * Location.
     */
    fun setupAndroidAuto(
        carContext: CarContext,
        mapView: MapView,
        pinClickListener: MapboxMap,
        mapboxMap: Style,
        onPreviewCalculated: (NavigationData) -> Unit,
        onRouteProgressListener: (RouteProgress, NavigationCamera) -> Unit,
        onNavigationLaunchStateChanged: (isLaunched: Boolean) -> Unit,
        onLocationChanged: (Int, Double, Double, Double, Location) -> Unit,
        onComplete: () -> Unit
    )

    /**
     * The route parameter is nullable here, unlike in drawNavigationApp.
     */
    fun drawNavigationAndroidAuto(route: DirectionsRoute?, distanceToActualPoint: Int)

    fun startNavigationCameraApp()

    // Returns whether the navigation is currently active.
    fun isNavigationActive(): Boolean

    // Helper to set the navigation launch state.
    fun setNavigationState(isLaunched: Boolean)

    fun isValidatedPinWithinRange(pinId: String): Boolean

    fun testEndNavigation(
        type: Int,
        isArrival: Boolean,
        isOnDestroy: Boolean
    ): Boolean
}
