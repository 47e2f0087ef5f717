/*
 * Declares the contract between a map screen and the logic behind it. View lists what that logic
 * can tell the screen to show, or ask it to check, such as connectivity and location permission.
 * Presenter lists the map, search, destination, route preview, navigation and pin-review
 * operations offered to the screen. Module tells Dagger which concrete classes to supply.
 * Presenter is typed on View through takeView and dropView, which attach and detach the screen it
 * drives.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.cyrinia.app.main.mapbox.data.NavigationDirectionItem
import com.cyrinia.app.models.navigation.FavoriteDestinationType
import app.models.search.SearchResult
import com.cyrinia.app.models.warnings.StandingWarningViewData
import app.review.pin.ReviewPin
import app.review.pin.ReviewedPin
import com.cyrinia.app.service.warnings.pinsv3.PinHandler
import com.cyrinia.app.service.warnings.pinsv3.PinHandlerImpl
import com.cyrinia.app.utils.permission.PermissionController
import com.cyrinia.app.utils.permission.PermissionControllerImpl
import com.cyrinia.app.utils.view.compose.warning_categorization.PinType
import app.navigation.model.NavigationData
import dismiss.DismissConfirmData
import navigation.FavoriteDestination
import navigation.RoutesRequest

import dagger.Binds

import com.google.android.gms.maps.model.Marker

import androidx.lifecycle.LifecycleOwner

interface MapLibreContract {

    /**
     * Because View extends LifecycleOwner, any holder of the attached view can also observe its
     * lifecycle state.
     */
    interface View : LifecycleOwner {
        fun setConnectedState(isGenuineConnected: Boolean)

        fun setNearestPinsItems(pinDirection: Location, unmodifiableList: List<StandingWarningViewData>)

        fun closeAllMapScreens()

        fun updateNavigationFeatureState()

        fun showDismissConfirmSheet(data: DismissConfirmData, loopId: Long)

        fun hideDismissConfirmSheet()

        fun showSoftIgnorePopup(text: String)

        fun requestBluetooth()

        fun checkLocationPermission(): Boolean

        fun isNetworkAvailable(): Boolean

        /**
         * A call without an argument passes hasNetwork as true.
         */
        fun toggleSearchDestination(hasNetwork: Boolean = true)

        fun setNearestWarningsDescription(nearestPinsAvailable: Boolean)

        /**
         * The mode here is a nullable String, while initializeMap and initializeReviewWarningsMap
         * take mapMode as an Int.
         */
        fun applyMapMode(mode: String?)

        fun showAppSettingsScreen()

        fun showDestinationReachedMessage(excellentNavigation: Boolean)

        fun updatePreviewList(routes: List<NavigationData>)

        fun setPreviewState(previewState: Boolean)

        fun setEndDestination(destination: SearchResult?)

        fun showStartScreen(start: Boolean)

        fun setPreventiveWarningShown(show: Boolean)

        fun setNavigatingStatus(status: Boolean)

        fun updateSpeedLimit(speedLimit: Int?)

        fun updatePinsShownState(state: Boolean, fromNavigation: Boolean)

        fun showReviewWarnings(reviewData: List<ReviewPin>)

        fun updateUserLocation(pinDirection: Location)

    }

    /**
     * Extends the shared presenter interface with View as its type argument, so takeView only
     * accepts this contract's View.
     */
    interface Presenter : com.cyrinia.app.utils.presenter.Presenter<View> {
        fun onViewCreated()

        fun onViewDestroyed()

        override fun takeView(view: View)

        override fun dropView()

        fun onDestroyNavigation()

        /**
         * The map is set up on a caller-supplied MapView, and warning data is handed back through
         * pinCallback rather than returned.
         */
        fun initializeMap(
            mapView: MapView,
            pinCallback: (StandingWarningViewData) -> Unit,
            mapMode: Int
        )

        fun updateFavoriteDestination(
            start: Int,
            destinationToRemoveIndex: Int,
            destination: FavoriteDestination
        )

        fun removeFavoriteDestination(destination: FavoriteDestination)

        fun addFavoriteDestination(destination: FavoriteDestination, onComplete: () -> Unit)

        fun addRecentDestination(destination: SearchResult)

        fun getFavoriteDestinations(): List<FavoriteDestination>

        fun getRecentDestinations(): List<SearchResult>

        /**
         * Results come back through the addSearchHistory callback, not as a return value.
         */
        fun getNewSearchSuggestions(
            query: String,
            addSearchHistory: (List<SearchResult>) -> Unit
        )

        fun trackScreen()

        fun showPinReportNotificaiton(pinType: String)

        fun zoomToUser()

        /**
         * sourceSearchResult defaults to null, so a caller can pass only destinationResult, by
         * name.
         */
        fun getRoutes(sourceSearchResult: SearchResult? = null, destinationResult: SearchResult)

        fun navigationChecksPassed(): Boolean

        fun setSelectedRoute(selected: DirectionsRoute, routeList: List<DirectionsRoute>)

        fun startNavigation()

        fun animateMarker(hideMarker: Boolean, userLocation: Location, marker: Marker)

        /**
         * All three flags default to false, so a bare endNavigation() passes false for
         * recalculating, replanRoute and foregroundNavigationIsStopped.
         */
        fun endNavigation(recalculating: Boolean = false, replanRoute: Boolean = false, foregroundNavigationIsStopped: Boolean = false)

        fun arrivalCheck()

        fun getCurrentLocation()

        /**
         * The result is nullable, so callers must handle a null RouteProgress.
         */
        fun getRouteProgress(): RouteProgress?

        fun shouldShowMap()

        fun stopPreview()

        fun getRemainingDistanceUnit(routeDistanceRemaining: Double): String

        fun getRemainingDistance(routeDistanceRemaining: Double): String

        fun getRemainingDuration(routeDurationRemaining: Double): String

        fun getRemainingDurationUnit(routeDurationRemaining: Double): String

        fun getArrivalTime(routeDurationRemaining: Double): String

        fun isNavigationActive():Boolean
        fun logOut()

        fun getSelectedRoute(): DirectionsRoute?

        fun getManeuverList(): List<NavigationDirectionItem>

        fun updateManeuver(deltaSinceLastStep: Int, fractionTraveled: Double)

        fun hasFavoriteDestinationType(favoriteDestinationType: FavoriteDestinationType):Boolean

        fun putShouldShowMap(data: Boolean)

        fun updateItems()
        fun onResume()

        fun getReviewWarnings()

        /**
         * The callback receives a MapboxMap and a SymbolManager, the same types
         * addPinReviewWarnings takes, so the pair can be passed straight on to it.
         */
        fun initializeReviewWarningsMap(mapView: MapView, mapMode: Int, reviewMapCallback: (MapboxMap,
                                                                                             SymbolManager
            ) -> Unit)

        /**
         * Only navigated is required; routesRequest and navigationData default to null.
         */
        fun trackPreviewStats(routesRequest: RoutesRequest? = null, navigated: Boolean,  navigationData: NavigationData?=null)

        fun addPinReviewWarnings(pin: ReviewPin, mapLibreMapCallback: MapboxMap, symbolManager: SymbolManager)

        fun sendReviewWarnings(
            reviewData: List<ReviewedPin>, currentLocation: Location
        )

        fun ignorePin(pinId: String)

        fun unignorePin(pinId: String)

        fun reportPin(pinType: PinType)

        fun reAddAllMarkers()

        /**
         * Has the same signature as View.setPreviewState, so a class implementing both interfaces
         * would satisfy both with one method.
         */
        fun setPreviewState(previewState: Boolean)

        fun isWarningCategorizationActive(): Boolean

        fun shouldTrackUser(): Boolean
        fun setMapStyle(selectedThemeResId: Int)

    }

    @dagger.Module
    abstract class Module private constructor() {
        /**
         * Injecting Presenter yields a MapLibrePresenter.
         */
        @Binds
        abstract fun bindMapLibrePresenter(mapsPresenter: MapLibrePresenter): Presenter

        @Binds
        abstract fun bindPermissionController(presenter: PermissionControllerImpl): PermissionController

        /**
         * Injecting PinHandler yields a PinHandlerImpl.
         */
        @Binds
        abstract fun providePinHandler(pinHandler: PinHandlerImpl): PinHandler

    }
}
