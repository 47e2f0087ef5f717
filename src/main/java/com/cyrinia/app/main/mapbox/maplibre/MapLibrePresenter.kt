/*
 * Drives the map screen. It listens to warning events and to a location stream paired with either
 * standing warnings or PinV3 pins, keeps the nearest ones, and sends markers, lists and user
 * location to the view through onView. It also runs turn-by-turn navigation from route preview
 * through progress, rerouting and arrival, and keeps favorite destinations and review pins in step
 * with their repositories. onViewCreated registers the event subscriptions, updateItems starts or
 * restarts the location-and-pins pipeline, and onViewDestroyed clears all three disposable sets
 * and both location listeners. These paths share state: the cached pin lists, lastLocation,
 * turnByTurnDataList, currentStepIndex and navigationActive, which also blocks map style changes
 * and gates route refetches. turnByTurnDataList is lateinit, so onNavigationStart or
 * startNavigation must assign it before endNavigation or updateManeuver touch it.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.services.android.navigation.ui.v5.camera.NavigationCamera
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.cyrinia.app.R
import com.cyrinia.app.app.initializers.ForegroundStateProvider
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.main.mapbox.data.NavigationDirectionItem
import com.cyrinia.app.main.mapbox.helper.MapHelper
import com.cyrinia.app.main.mapbox.navigation.NavigationHelper
import com.cyrinia.app.main.mapbox.route.DirectionRepository
import com.cyrinia.app.main.settings.AdvanceSettingsRepository
import com.cyrinia.app.main.settings.IgnoredPinsRepository
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.main.warning.WarnItemsProvider
import com.cyrinia.app.main.warning.standing.StandingWarningViewDataConverter
import com.cyrinia.app.models.navigation.FavoriteDestinationType
import com.cyrinia.app.models.warnings.GeoPoints
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.models.warnings.StandingWarningViewData
import com.cyrinia.app.navigation.favorite_destinations.FavoriteDestinationRepository
import com.cyrinia.app.navigation.recent_destinations.RecentDestinationsRepository
import com.cyrinia.app.navigation.search_destination.SearchService
import com.cyrinia.app.preventive_warning.service.PreventiveWarningService
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.pins.PinRepository
import com.cyrinia.app.service.warnings.pinsv3.PinHandler
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.signup.SignupSplashActivity
import com.cyrinia.app.utils.analytics.events.ReviewPinTracker
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.app.utils.location.CountryCodeValidator
import com.cyrinia.app.utils.location.LocationService
import com.cyrinia.app.utils.network.review.ReviewRepository
import com.cyrinia.app.utils.network.settings.UserSettingsManager
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import com.cyrinia.app.utils.view.compose.warning_categorization.PinType
import app.feature.SettingsStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.navigation.model.NavigationData
import app.navigation.model.TurnByTurnData
import pin.ReviewPinData
import app.warnings.preventive.PreventiveWarningsSettings
import app.common.ResourceProvider
import app.review.pin.ReviewPin
import app.review.pin.ReviewedPin
import navigation.EndPoint
import navigation.FavoriteDestination
import navigation.RoutesRequest
import navigation.StartPoint
import app.rx.addTo
import app.rx.combineWithPair
import app.models.search.SearchResult
import app.sound.SoundPlayer
import timber.log.Timber
import app.analytics.AnalyticsListener
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Every collaborator comes through the injected constructor. The internal members can be reached
 * from other classes in the module, such as the MapLibrePresenter* callback objects that this
 * presenter builds by passing itself.
 */
class MapLibrePresenter @Inject constructor(
    internal val eventProvider: WarningEventProvider,
    private val provider: WarnItemsProvider,
    private val locationManager: LocationService,
    private val converter: StandingWarningViewDataConverter,
    private val scheduler: Scheduler,
    private val appFocusProvider: ForegroundStateProvider,
    private val analytics: AnalyticsListener,
    private val countryCodeValidator: CountryCodeValidator,
    private val ignoredPinsRepository: IgnoredPinsRepository,
    private val advanceSettingsRepository: AdvanceSettingsRepository,
    private val featureManifestRepository: SettingsStore,
    internal val directionRepository: DirectionRepository,
    internal val navigationHelper: NavigationHelper,
    private val recentDestinationsRepository: RecentDestinationsRepository,
    private val searchDestinationRepository: SearchService,
    private val resourceProvider: ResourceProvider,
    internal val mapHelper: MapHelper,
    private val favoriteDestinationsRepository: FavoriteDestinationRepository,
    internal val reviewRepository: ReviewRepository,
    private val pinV3Handler: PinHandler,
    internal val pinRepository: PinRepository,
    private val deviceWhitelistRepository: WhitelistRepository,
    private val cyriniaSoundPlayer: SoundPlayer,
    internal val eventReviewedPins: ReviewPinTracker,
    private val settingsRepository: UserSettingsManager,
    private val speedCameraRepository: SpeedCameraNotificationRepository,
    private val roadHazardRepository: RoadHazardNotificationRepository,
    private val preventiveWarningsRepository: PreventiveWarningsSettings,
    private val preventiveWarningService: PreventiveWarningService,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider
) : BasePresenterImpl<MapLibreContract.View>(), MapLibreContract.Presenter {

    // Holds the event subscriptions made by handleSynchronization, which clears it first so a
    // repeated call replaces subscriptions instead of doubling them.
    private val disposables = CompositeDisposable()
    // Kept apart from disposables so updateItems can restart the standing-warnings pipeline
    // without dropping the event subscriptions.
    private val disposablesUpdateItems = CompositeDisposable()
    // Holds the PinV3 pipeline. getPinsV3AndUpdate clears it so only one such pipeline runs at a
    // time.
    private val disposablesUpdateItemsV3 = CompositeDisposable()
    // Index of the step the driver is on. It is reset to 0 for each new route or reroute, changed
    // by updateManeuver, and used by getManeuverList to decide where the visible list starts.
    private var currentStepIndex = 0
    // Per-frame scratch values for animateMarker: elapsed milliseconds, progress over 1200 ms, and
    // the interpolated fraction.
    private var elapsed: Long? = null
    private var t: Float? = null
    private var v: Float? = null
    // Main-looper handler. Event handlers use it to post view updates, and animateMarker uses it
    // to schedule frames.
    private val handler = Handler(Looper.getMainLooper())
    // Last full warning list received through LocalPinApproached. addAllMarkers redraws from it.
    private var listOfWarnItem: MutableList<Warning> = mutableListOf()
    // Cached PinV3 list. PinsV3Updated replaces it, and getPinsV3AndUpdate fills it only while it
    // is still empty.
    private var listOfPinV3: MutableList<PinV3> = mutableListOf()
    // startNavigation reads this for the destination marker, so it must be assigned before that
    // call.
    internal lateinit var routeEndCoordinates: LatLng
    // While true, updatePinsOnMap and updatePinsOnMapV3 skip redrawing markers, unless the V3 call
    // asks to preserve the selected pin.
    internal var inPreview = false
    // Starts as an empty-provider Location with zero coordinates until the first fix. It serves as
    // the reference point for marker distances and the navigation zoom.
    private var lastLocation = Location("")
    // Compose state for the route picked in preview. While null, the first preview route is used.
    internal var selectedPreviewRoute = mutableStateOf<DirectionsRoute?>(null)
    internal lateinit var turnByTurnDataList: MutableList<TurnByTurnData>
    internal var navigationActive by mutableStateOf(false)
    private var categorizationActive by mutableStateOf(false)
    // Pin id from the last PinIdSelected event. A selection event for that same pin does not
    // reopen the dismiss confirmation.
    private var confirmPinId = ""
    // Counts place searches since the last tracked preview or navigation. It is passed as questId
    // and reset to 0 by the completion callbacks.
    private var searchSuggestionCounter = 0
    // End point of the latest route request. The navigation-mode callback in fetchRoute reads it
    // to rebuild a request from the user's current position.
    private lateinit var mEndPoint: EndPoint
    // Compose state list that addManeuverList replaces wholesale, so observers see one clear
    // followed by one addAll.
    private val maneuverList = mutableStateListOf<NavigationDirectionItem>()
    private var favoriteDestinations = mutableStateListOf<FavoriteDestination>()
    // Needed by onRerouteCallback. While null, a reroute does nothing.
    internal var lastRoutesRequest: RoutesRequest? = null
    // Result of the last preview fetch. startNavigation and getSelectedRoute look up the chosen
    // route here.
    internal var navigationPreviewList: List<NavigationData> = listOf()


    companion object {
        // Cap on the nearest-warnings list applied by filterTopTenWarnings and
        // filterTopTenWarningsV3.
        const val FILTER_MAX = 10
        // The nearest-warnings list covers 10 km around the user, as its description says.
        const val NEAREST_RADIUS = 10000f
        const val SUCCESS_DESTINATION_REACHED_DURATION = 10000L

        // Builds an Intent that opens SignupSplashActivity.
        fun createIntent(context: Context) = Intent(context, SignupSplashActivity::class.java)
    }

    // handleSynchronization runs first, so the event subscriptions exist before forceUpdateItems
    // registers AppFocusChanged.
    override fun onViewCreated() {
        handleSynchronization()
        forceUpdateItems()
        setNearestWarningDescription()
        // Reads the ignored pins and writes the same list straight back through the repository.
        val ignoredPinsList = ignoredPinsRepository.getIgnoredPinsList()
        ignoredPinsRepository.putIgnoredPinsList(ignoredPinsList)
        // Copies the repository's favorites into Compose state. Later edits change this copy first
        // and then the repository.
        favoriteDestinations = favoriteDestinationsRepository.favoriteDestinations.toMutableStateList()
        categorizationActive = featureManifestRepository.isCategorizationEnabled
        getReviewWarnings()
        updatePinsShown()
    }

    override fun trackScreen() {
        analytics.setScreen("map")
    }

    // Refreshes the view's connection indicator from the device state each time the screen
    // resumes.
    override fun onResume() {
        onView {
            view.setConnectedState(cyriniaDeviceStateProvider.connection.isConnected)
        }
    }

    // CompositeDisposable.clear disposes the contents but leaves each set reusable, so the
    // presenter can subscribe again after the view is recreated.
    override fun onViewDestroyed() {
        disposables.clear()
        disposablesUpdateItems.clear()
        disposablesUpdateItemsV3.clear()
        mapHelper.disposeLocationListener(true)
        navigationHelper.disposeLocationListener(true)
    }

    // Registers Reset and then Reload, in that order.
    override fun logOut() {
        eventProvider.register(WarningEvent.Reset())
        eventProvider.register(WarningEvent.Reload())
    }

    @SuppressLint("MissingPermission")
    override fun updateItems() {
        // Both sets are cleared whichever pipeline is chosen, so switching the V3 flag never
        // leaves the other pipeline running.
        disposablesUpdateItems.clear()
        disposablesUpdateItemsV3.clear()
        if (featureManifestRepository.isPinsV3Enabled) {
            getPinsV3AndUpdate()
        } else {
            // Fetches one location; if the Maybe is empty, Maybe.fromAction completes with no
            // item. That first fix is kept only while the app is in the foreground. The stream
            // then continues with continuous updates and is paired with the standing warnings.
            locationManager.requestLocation(2)
                .doOnError { Timber.e(it) }
                .observeOn(scheduler)
                .switchIfEmpty(Maybe.fromAction<Location> { })
                .toFlowable()
                .filter { appFocusProvider.isForeground }
                .concatWith(locationManager.observeLocation())
                .combineWithPair(provider.getStandingWarnItems())
                .map { (userLocation, items) ->
                    lastLocation = userLocation
                    // Saves the location for marker distances and keeps only accepted warnings
                    // within NEAREST_RADIUS, nearest first.
                    userLocation to getNearestItems(userLocation, items)
                }
                .observeOn(scheduler)
                .subscribe({ (userLocation, items) ->
                    updateNearestPinsList(items, userLocation)
                    // The nearest list is updated before the view receives the new user location.
                    onView(MapLibrePresenterUpdateUserLocation(userLocation))
                }, {
                    // An error ends this subscription. doOnError above only logs location errors,
                    // so every error is logged here. Items stop updating until updateItems runs
                    // again, for example after FirmwareUpdateFinished.
                    Timber.e(it)
                    // Clears the nearest list with an empty-provider Location whose coordinates
                    // default to 0.0.
                    onView(MapLibrePresenterClearNearestPins(Location("")))
                })
                .addTo(disposablesUpdateItems)
        }
    }

    // Registers AppFocusChanged(true) on the event bus. The subscriber in handleSynchronization
    // only consumes it.
    private fun forceUpdateItems() {
        eventProvider.register(WarningEvent.AppFocusChanged(true))
    }

    // The view receives a time ten seconds after arrival.
    internal fun onArrival() {
        val time: LocalDateTime = LocalDateTime.now().plusSeconds(10L)
        onView(MapLibrePresenterShowArrival(time))
    }

    override fun navigationChecksPassed(): Boolean {
        return deviceWhitelistRepository.navigationChecksPassed()
    }

    // Each call installs a fresh location callback. The fix is compared with the last point of the
    // last step. Example: 40 m away ends navigation as reached and shows arrival, while 60 m does
    // nothing.
    override fun arrivalCheck() {
        locationManager.setLocationCallback { location ->
            if (turnByTurnDataList.isNotEmpty()) {
                val step = turnByTurnDataList.last()

                val stepLocation = Location("")
                stepLocation.longitude = step.stepPoints.last().longitude()
                stepLocation.latitude = step.stepPoints.last().latitude()

                // Arrived once within 50 meters of the last point of the last step.
                if (location.distanceTo(stepLocation) <= 50.0) {
                    // Ends with isNavigating false and keepNavigationActive false, so the
                    // navigation state and destination marker are cleared, and destinationReached
                    // is true.
                    endNavigation(false, false, true)
                    onArrival()
                }
            }
        }
    }

    // Clears the steps and returns the camera to following the user. With keepNavigationActive
    // true, the navigation flag, helper state and destination marker stay. Markers are then
    // redrawn from whichever cached list matches the V3 flag.
    override fun endNavigation(isNavigating: Boolean, keepNavigationActive: Boolean, destinationReached: Boolean) {
        mapHelper.setFollowUserWithCamera(true, isNavigating, "endNavigation app")
        navigationHelper.endNavigation(1, destinationReached)
        turnByTurnDataList.clear()
        if (!keepNavigationActive) {
            navigationActive = false
            navigationHelper.setNavigationState(false)
            mapHelper.removeDestinationMarker()
        }
        if (featureManifestRepository.isPinsV3Enabled) {
            addAllMarkersV3()
        } else {
            addAllMarkers()
        }
    }

    // Unlike endNavigation, this removes every marker and redraws none.
    override fun onDestroyNavigation() {
        navigationHelper.endNavigation(1, false, true)
        mapHelper.deleteAllMarkers()
    }

    private fun patchFavorites() {
        settingsRepository.patchNavigationSettings()
    }

    // One subscription per WarningEvent type, each with LATEST backpressure, so a burst that
    // arrives faster than it is handled leaves only the newest event. Only some streams use
    // observeOn(scheduler). The ones that post to handler move their view calls onto the main
    // looper.
    @SuppressLint("MissingPermission")
    private fun handleSynchronization() {
        // Dropping earlier subscriptions first keeps each event type handled once after repeated
        // calls.
        disposables.clear()

        disposables.addAll(
            eventProvider
                .observeEvents(WarningEvent.AppFocusChanged::class, BackpressureStrategy.LATEST)
                .observeOn(scheduler).subscribe({ }, Timber::e),
            eventProvider
                .observeEvents(WarningEvent.FirmwareUpdateStarted::class, BackpressureStrategy.LATEST)
                .observeOn(scheduler).subscribe { },

            eventProvider
                .observeEvents(WarningEvent.TextEvent::class, BackpressureStrategy.LATEST)
                .observeOn(scheduler).subscribe({ event ->
                    onView(MapLibrePresenterApplyMapMode(event))
                }, {
                    Timber.e(it)
                }),

            eventProvider
                .observeEvents(WarningEvent.FirmwareUpdateFinished::class, BackpressureStrategy.LATEST)
                .subscribe {
                    // updateItems clears both sets again itself, so the pipeline restarts cleanly
                    // after a firmware update.
                    disposablesUpdateItems.clear()
                    disposablesUpdateItemsV3.clear()
                    updateItems()
                },

            eventProvider.observeEvents(WarningEvent.LocalPinApproached::class, BackpressureStrategy.LATEST)
                .subscribe {
                    // Pins and speed cameras are merged into one list, which replaces
                    // listOfWarnItem.
                    updatePinsOnMap(it.items.pins + it.items.speedCameras)
                },

            eventProvider
                .observeEvents(WarningEvent.PinsV3Updated::class, BackpressureStrategy.LATEST)
                .subscribe {
                    // The event's pins replace listOfPinV3 before markers are redrawn.
                    updatePinsOnMapV3(it.pins)
                },
            eventProvider
                .observeEvents(WarningEvent.WarningPinSelected::class, BackpressureStrategy.LATEST)
                .subscribe { event ->

                    if (confirmPinId.isEmpty() || confirmPinId != event.pin.id.toString())
                        // Shown only when no pin is confirmed or the ids differ. Example:
                        // confirmPinId "42" and pin id 42 turns into "42" by toString, so nothing
                        // is shown.
                        onView(MapLibrePresenterShowDismissConfirmV1(event))
                },
            eventProvider
                .observeEvents(WarningEvent.PinSelectedV2::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    if (confirmPinId.isEmpty() || confirmPinId != event.pin.pinId)
                        onView(MapLibrePresenterShowDismissConfirm(event))
                },

            eventProvider
                .observeEvents(WarningEvent.PinSelected::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    mapHelper.addMarker(converter.toStandingWarningViewData(event.pin), 1)
                },

            eventProvider
                .observeEvents(WarningEvent.ReviewPinsLoaded::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    if (categorizationActive) {
                        // Review warnings from sync reach the view only while categorization is
                        // enabled.
                        onView(MapLibrePresenterShowReviewWarningsFromSync(event))
                    }
                },
            eventProvider
                .observeEvents(WarningEvent.ConnectionRequested::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    onView(MapLibrePresenterHideDismissSheet)
                },
            eventProvider
                .observeEvents(WarningEvent.ButtonClicked::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    onView(MapLibrePresenterHideDismissSheet)
                },
            eventProvider
                .observeEvents(WarningEvent.Disconnect::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    onView(MapLibrePresenterHideDismissSheet)
                },
            eventProvider
                .observeEvents(WarningEvent.PinIdSelected::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    confirmPinId = event.pinId
                },
            eventProvider
                .observeEvents(WarningEvent.PinIdTimestamp::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    onView(MapLibrePresenterNoOpView)
                },
            eventProvider
                .observeEvents(WarningEvent.Pause::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    onView(MapLibrePresenterHideDismissSheet)
                },
            eventProvider
                .observeEvents(WarningEvent.NotificationPreferenceChanged::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    reAddAllMarkers()
                    // A preference change redraws markers and refreshes the view's alert toggles
                    // for speed cameras and road hazards.
                    updatePinsShown()
                },
            eventProvider
                .observeEvents(WarningEvent.PinsCleared::class, BackpressureStrategy.LATEST)
                .subscribe { event ->
                    favoriteDestinations = favoriteDestinationsRepository.favoriteDestinations.toMutableStateList()
                },
            eventProvider
                .observeEvents(WarningEvent.SingletonEvent::class, BackpressureStrategy.LATEST)
                .subscribe { },
            eventProvider
                .observeEvents(WarningEvent.CountEvent::class, BackpressureStrategy.LATEST)
                .subscribe({ event ->
                    handler.post {
                        // Posted so the view update runs on the main looper, whatever thread
                        // emitted the event.
                        onView(MapLibrePresenterUpdateSpeedLimit(event))
                    }
                }, {
                    Timber.e(it)
                }),

            eventProvider
                .observeEvents(WarningEvent.CyriniaDeviceConnected::class, BackpressureStrategy.LATEST)
                .subscribe({ event ->
                    handler.post {
                        onView(MapLibrePresenterSetConnected(event))
                    }
                }, {
                    Timber.e(it)
                }),
            eventProvider
                .observeEvents(WarningEvent.CyriniaDeviceStatus::class, BackpressureStrategy.LATEST)
                .subscribe({ event ->
                    handler.post {
                        onView(MapLibrePresenterSetConnectedFromStatus(event))
                    }
                }, {
                    Timber.e(it)
                })
        )
    }

    // Acts only when a route was requested before. It empties the steps, resets the index, clears
    // the maneuver list, and then refetches in navigation mode from the next location fix.
    internal fun onRerouteCallback() {
        lastRoutesRequest?.let { routeRequest ->
            navigationHelper.playReroutingSound()
            turnByTurnDataList.clear()
            currentStepIndex = 0
            // With the list just cleared, this empties maneuverList.
            updateManeuverList(turnByTurnDataList)
            fetchRoute(routeRequest, true)
        }
    }

    // Called by the navigation helper on each progress update. It keeps the camera on GPS tracking
    // and forwards voice, notification and maneuver updates for the current step.
    internal fun onRouteProgressCallback(routeProgress: RouteProgress, navigationCamera: NavigationCamera) {
        // Re-enables GPS tracking when the camera stopped tracking but the map helper still
        // expects to follow the user.
        if (!navigationCamera.isTrackingEnabled() && shouldTrackUser()) {
            navigationCamera.updateCameraTrackingMode(NavigationCamera.NAVIGATION_TRACKING_MODE_GPS)
        }

        // This local shadows the field. updateManeuver copies it into the field when it changes.
        val currentStepIndex: Int = routeProgress.currentLegProgress()?.stepIndex()!!

        val distanceRemaining = routeProgress.currentLegProgress()?.currentStepProgress()?.distanceRemaining()!!
        // Progress can arrive before any route has set the lateinit list. This check avoids
        // touching it then.
        if (this::turnByTurnDataList.isInitialized) {
            turnByTurnDataList.let { steps ->
                if (steps.size > currentStepIndex) {
                    navigationHelper.checkVoiceInstructions(steps[currentStepIndex].voiceInstructions, distanceRemaining)

                    // Notification text comes from the step after the current one. On the last
                    // step the current step is reused. Example: 5 steps at index 4 uses steps[4].
                    val nextStep = if (currentStepIndex + 1 < steps.size) steps[currentStepIndex + 1] else steps[currentStepIndex]
                    // The navigation notification is updated only while auto drive is off.
                    if (!navigationHelper.isAutoDriveEnabled()) {
                        navigationHelper.updateNavigationNotification(
                            nextStep.streetName, nextStep.direction, distanceRemaining, routeProgress.distanceRemaining()
                        )
                    }
                }
                // Runs even when the index is past the list, because updateManeuver checks the
                // bounds itself.
                updateManeuver(currentStepIndex, distanceRemaining)
            }
        }
    }


    // Starts navigation from freshly fetched route data, for example after a reroute.
    internal fun onNavigationStart(navigationData: NavigationData) {
        navigationActive = true

        // The camera follows the user as soon as navigationActive is true, and again after the
        // helper state is set.
        mapHelper.setFollowUserWithCamera(true, navigationActive, "app onNavigationStart")

        // The cast needs the underlying list to be mutable, because endNavigation and
        // onRerouteCallback later call clear() on it.
        turnByTurnDataList = navigationData.turnByTurnData as MutableList<TurnByTurnData>

        currentStepIndex = 0

        onView(MapLibrePresenterEnterNavigation)

        if (turnByTurnDataList.size > 0) {

            // Update the NavigationDirectionItem list.
            updateManeuverList(turnByTurnDataList)

            navigationHelper.setNavigationState(true)
            mapHelper.setFollowUserWithCamera(true, navigationActive, "app onNavigationStart 2")
        } else {
            Timber.d("qqq - route couldn't be found")
        }
        // Camera setup runs 500 ms later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            setNavigationStartCamera()
        }, 500)
    }

    // Every later location fix adjusts the map zoom and the navigation camera until another
    // callback replaces this one.
    internal fun setNavigationStartCamera() {
        locationManager.setLocationCallback { location ->
            mapHelper.updateAppMapZoom(location)
            navigationHelper.setCamera(location)
        }
        navigationHelper.startNavigationCameraApp()
    }

    // Stores the remaining distance on the current step, rebuilds the visible maneuvers and
    // re-arms the arrival check. An empty list or an index out of range is ignored.
    override fun updateManeuver(currentStepIndex: Int, distanceRemaining: Double) {
        turnByTurnDataList.let {
            if (it.isNotEmpty() && currentStepIndex < it.size) {
                if (currentStepIndex != this.currentStepIndex) {
                    this.currentStepIndex = currentStepIndex
                }

                it[this.currentStepIndex].distance = distanceRemaining

                // Update the NavigationDirectionItem list.
                updateManeuverList(it)

                arrivalCheck()
            }
        }
    }

    // Each item combines one step's distance with the next step's direction and street name, so
    // the last step gets no item. Example: 3 steps give 2 items, and 0 or 1 step gives an empty
    // list.
    internal fun updateManeuverList(mToTurnByTurnDataList: List<TurnByTurnData>) {
        var remainingSteps = emptyList<NavigationDirectionItem>().toMutableList()

        mToTurnByTurnDataList.forEachIndexed { index, turnByTurnData ->
            if (index != mToTurnByTurnDataList.lastIndex) {
                // Navigation text data is located on the following step from the turnByTurnData object.
                val turnByTurnText = mToTurnByTurnDataList[index + 1]
                remainingSteps.add(
                    NavigationDirectionItem(
                        turnByTurnData = turnByTurnData, distance = navigationHelper.normalizeDistance(
                            turnByTurnData.distance, true
                        ), direction = turnByTurnText.direction, streetName = turnByTurnText.streetName
                    )
                )
            }
        }
        addManeuverList(remainingSteps)
    }

    // Example: 1500 seconds at 14:00 formats as "14:25".
    override fun getArrivalTime(duration: Double): String {
        val secondsRemaining: Double = duration
        val arrivalTime: LocalDateTime = LocalDateTime.now().plusSeconds(secondsRemaining.toLong())
        return DateTimeFormatter.ofPattern("HH:mm").format(arrivalTime)
    }

    // duration is in seconds, and hours and minutes stay fractional until they are truncated.
    // Example: 5400 gives "01:30", 300 gives " 5" (padded to width 2), and 45 gives "<1".
    override fun getRemainingDuration(duration: Double): String {
        val hours = duration / 3600
        val minutes = (duration % 3600) / 60

        return when {
            hours >= 1 -> String.format("%02d:%02d", hours.toInt(), minutes.toInt())
            minutes >= 1 -> String.format("%2d", minutes.toInt())
            else -> "<1"
        }
    }

    override fun getRemainingDistance(remainingDistance: Double): String {
        return navigationHelper.normalizeDistance(remainingDistance, true, false)
    }

    // Example: 7200 gives hours, 3600 to 7199 gives hour, 90 gives minute because 90/60 truncates
    // to 1, and 600 gives minutes.
    override fun getRemainingDurationUnit(duration: Double): String {
        return if (duration / 3600 >= 1) {
            if ((duration / 3600).toInt() == 1) resourceProvider.loadString(R.string.duration_hour) else resourceProvider.loadString(
                R.string.duration_hours
            )
        } else {
            if ((duration / 60).toInt() <= 1) resourceProvider.loadString(R.string.duration_minute) else resourceProvider.loadString(
                R.string.duration_minutes
            )
        }
    }

    override fun getRemainingDistanceUnit(distance: Double): String {
        return navigationHelper.getUnitFromDistance(distance)
    }

    // The repository hands back the request in a callback. It is kept for rerouting and then
    // fetched for preview.
    override fun getRoutes(startSearchResult: SearchResult?, endSearchResult: SearchResult) {
        searchDestinationRepository.getRoutesRequest(startSearchResult, endSearchResult) { routeRequest ->
            lastRoutesRequest = routeRequest
            fetchRoute(routeRequest, onPreview = MapLibrePresenterRoutesLoaded(this, endSearchResult))
        }
    }

    // Two modes. In preview mode the routes are fetched and onPreview is called. In navigation
    // mode the route is rebuilt from the next location fix and navigation restarts.
    private fun fetchRoute(
        routesRequest: RoutesRequest,
        isNavigation: Boolean = false,
        onPreview: ((List<NavigationData>) -> Unit)? = null
    ) {
        // Kept so the navigation-mode callback can rebuild a request toward the same destination.
        mEndPoint = routesRequest.endPoint
        navigationHelper.clearPinValidationList()

        if (isNavigation) {
            // Uses the user's current position and bearing as the new start. The refetch happens
            // only while navigation is still active.
            locationManager.setLocationCallback { userLocation ->
                if (this::mEndPoint.isInitialized) {
                    val routeRequest = RoutesRequest(
                        startPoint = StartPoint(userLocation.longitude, userLocation.latitude),
                        endPoint = EndPoint(mEndPoint.longitude, mEndPoint.latitude)
                    )

                    if (navigationActive) {
                        // The calling thread waits for the route fetch. Only the first unpacked
                        // route is used, and it restarts navigation on the main looper.
                        runBlocking {
                            val navigationData =
                                navigationHelper.unpackRouteResult(directionRepository.getRouteTest(routeRequest, true, userLocation.bearing).data, routesRequest).firstOrNull()
                            if (navigationData != null) {
                                Handler(Looper.getMainLooper()).post {
                                    // Leaving preview lets marker updates redraw again.
                                    inPreview = false
                                    onNavigationStart(navigationData)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The fetch runs in a GlobalScope coroutine on Main, so fetchRoute returns before
            // navigationPreviewList is set. onPreview receives the list once it is ready.
            runBlocking {
                GlobalScope.launch(Dispatchers.Main) {
                    navigationPreviewList = navigationHelper.unpackRouteResult(directionRepository.getRouteTest(routesRequest).data, routesRequest)
                    onPreview?.invoke(navigationPreviewList)
                }
            }
        }
    }

    // Map style changes are ignored while navigating.
    override fun setMapStyle(mapType: Int) {
        if (!navigationActive) {
            mapHelper.setMapStyle(mapType)
        }
    }

    // Moves the marker toward userLocation over about 1200 ms, using frames about 16 ms apart.
    // marker.position is read again each frame, so each frame blends the already-moved position
    // toward the target. At the end the marker is hidden or shown as requested.
    override fun animateMarker(hideMarker: Boolean, userLocation: Location, marker: Marker) {
        val start = SystemClock.uptimeMillis()
        val interpolator = LinearInterpolator()
        handler.post(object : Runnable {
            override fun run() {
                // Calculate progress using interpolator
                elapsed = SystemClock.uptimeMillis() - start
                // Example: 600 ms elapsed gives t = 0.5. A linear interpolator returns the same
                // value.
                t = elapsed!!.toFloat() / 1200f
                v = interpolator.getInterpolation(t!!)
                val lng = v!! * userLocation.longitude + (1 - v!!) * marker.position.longitude
                val lat = v!! * userLocation.latitude + (1 - v!!) * marker.position.latitude

                val bearing = userLocation.bearing

                marker.rotation = bearing

                // Move the marker to the new position
                marker.position = LatLng(lat, lng)

                // Repeat the animation until complete
                if (v!! < 1.0) {
                    handler.postDelayed(this, 16L)
                } else {

                    if (hideMarker) {
                        marker.isVisible = false
                    } else {
                        marker.isVisible = true
                    }
                }
            }
        })
    }

    // The text goes out as a TextMessage event rather than straight to the view.
    override fun showPinReportNotificaiton(text: String) {
        eventProvider.register(WarningEvent.TextMessage(text))
    }

    // A dismiss requests a connection. A type with a pinId registers ButtonClicked, whose first
    // flag is true only for pinType 6. Otherwise a sound plays and the new report is created at
    // the next location fix.
    @SuppressLint("CheckResult")
    override fun reportPin(pinType: PinType) {
        if (pinType.isDismiss) {
            eventProvider.register(WarningEvent.ConnectionRequested(true))
        } else if (pinType.pinId != null) {
            if (pinType.pinType == 6) {
                eventProvider.register(WarningEvent.ButtonClicked(true, true))
            } else {
                eventProvider.register(WarningEvent.ButtonClicked(false, true))
            }
        } else {
            cyriniaSoundPlayer.playSound(1)
            locationManager.setLocationCallback(MapLibrePresenterReportPinAtLocation(pinType, this))
        }
    }

    // Stores the chosen route for startNavigation and hands every preview route to the navigation
    // helper.
    override fun setSelectedRoute(directionsRoute: DirectionsRoute, routes: List<DirectionsRoute>) {
        selectedPreviewRoute.value = directionsRoute
        navigationHelper.setPreviewRoutes(routes)
    }


    // Falls back to the first preview route, so the preview list must not be empty while nothing
    // is selected.
    override fun getSelectedRoute(): DirectionsRoute {
        return selectedPreviewRoute.value ?: navigationPreviewList.first().route!!
    }

    // The selected route must be one of navigationPreviewList's routes, because first { } throws
    // when nothing matches.
    override fun startNavigation() {
        val selectedRoute = selectedPreviewRoute.value ?: navigationPreviewList[0].route!!
        val startEndData = navigationPreviewList.first { it.route == selectedRoute }

        setNavigationStartCamera()

        // Progress and reroute callbacks go to this presenter. The search count is passed as
        // questId and reset when the helper completes.
        navigationHelper.startNavigation(startEndData, { progress, navigationCamera ->
            onRouteProgressCallback(progress, navigationCamera)
        }, {

            onRerouteCallback()
        },
            questId = searchSuggestionCounter,
            onComplete = {

                searchSuggestionCounter = 0

            })

        // Looks up the same entry as startEndData, this time to get its steps.
        val navigationData = navigationPreviewList.toMutableList().first { it.route == selectedRoute }
        turnByTurnDataList = navigationData.turnByTurnData as MutableList<TurnByTurnData>
        currentStepIndex = 0

        if (turnByTurnDataList.size > 0) {
            // Update the NavigationDirectionItem list.
            updateManeuverList(turnByTurnDataList)
            navigationActive = true
            navigationHelper.setNavigationState(true)
            // Reads routeEndCoordinates, which must already be set.
            mapHelper.addDestinationMarker(routeEndCoordinates)
            mapHelper.setFollowUserWithCamera(true, navigationActive, "startNavigation app 3")
            // Zooms using the most recent location seen by the presenter.
            mapHelper.updateAppMapZoom(lastLocation)
        } else {
            Timber.d("qqq - route couldn't be found")
        }
    }

    // Ends preview on both the map and the navigation layer, and lets marker updates redraw again.
    override fun stopPreview() {
        inPreview = false
        mapHelper.clearPreview()
        navigationHelper.removeNavigationRoutes()
    }

    override fun setPreviewState(value: Boolean) {
        mapHelper.setPreviewState(value)
    }

    override fun shouldTrackUser() = mapHelper.shouldTrackUser()

    override fun zoomToUser() {
        mapHelper.setFollowUserWithCamera(true, navigationActive, "zoomToUser app")
    }

    // Moves the item in the local list, then reorders it with home and work first, passes the same
    // indices to the repository and patches the navigation settings.
    override fun updateFavoriteDestination(fromIndex: Int, toIndex: Int, favoriteDestination: FavoriteDestination) {
        favoriteDestinations.removeAt(fromIndex)
        favoriteDestinations.add(toIndex, favoriteDestination)

        favoriteDestinations = favoriteDestinationsRepository.prioritizeHomeAndWork(favoriteDestinations).toMutableStateList()
        favoriteDestinationsRepository.updateFavoriteDestination(fromIndex, toIndex, favoriteDestination)
        patchFavorites()

    }

    // Returns a copy, so callers cannot change the Compose state list.
    override fun getFavoriteDestinations() = favoriteDestinations.toList()

    override fun hasFavoriteDestinationType(favoriteDestinationType: FavoriteDestinationType) =
        favoriteDestinations.any { it.favoriteDestinationType == favoriteDestinationType }

    // onSuccess runs after the local and repository adds but before the settings patch.
    override fun addFavoriteDestination(favoriteDestination: FavoriteDestination, onSuccess: () -> Unit) {
        favoriteDestinations.add(favoriteDestination)
        favoriteDestinations = favoriteDestinationsRepository.prioritizeHomeAndWork(favoriteDestinations).toMutableStateList()
        favoriteDestinationsRepository.addFavoriteDestination(favoriteDestination)
        onSuccess()
        patchFavorites()
    }

    override fun isWarningCategorizationActive(): Boolean = categorizationActive

    override fun isNavigationActive(): Boolean = navigationActive

    // On the last maneuver the list starts one item earlier, so two items stay visible. Example: 5
    // items at index 4 slices items 3 and 4. Index 0, or any exception, returns the full list.
    override fun getManeuverList(): List<NavigationDirectionItem> {
        return try {
            val index = if (currentStepIndex == maneuverList.size - 1) currentStepIndex - 1 else currentStepIndex
            if (index == 0) maneuverList else maneuverList.slice(index until maneuverList.size).toMutableList()
        } catch (e: Exception) {
            maneuverList
        }
    }

    private fun addManeuverList(data: List<NavigationDirectionItem>) {
        maneuverList.clear()
        maneuverList.addAll(data)
    }

    override fun getRecentDestinations() = recentDestinationsRepository.getRecentDestinations()

    override fun addRecentDestination(searchResult: SearchResult) =
        recentDestinationsRepository.addRecentDestination(searchResult)

    // Each search adds one to the count reported with preview and navigation stats.
    override fun getNewSearchSuggestions(query: String, onSuccess: (List<SearchResult>) -> Unit) {
        searchDestinationRepository.searchPlaces(query, onSuccess)
        searchSuggestionCounter++
    }

    override fun addPinReviewWarnings(pin: ReviewPin, mapboxMap: MapboxMap, symbolManager: SymbolManager) {
        mapHelper.addPin(pin, mapboxMap, symbolManager)
    }

    override fun initializeReviewWarningsMap(
        mapView: MapView,
        initStyle: Int,
        initDone: (MapboxMap, SymbolManager) -> Unit
    ) {
        mapHelper.initializeReviewWarnings(mapView, initStyle, initDone)
    }

    // Review pins load only when categorization, review categorization and the show check all
    // hold. An empty result clears the review notification.
    override fun getReviewWarnings() {
        if (
            categorizationActive &&
            reviewRepository.isReviewWarningCategorizationEnabled() &&
            reviewRepository.shouldShowReviewWarnings()
        ) {
            reviewRepository.getReviewPins { pinsToReview: List<ReviewPin> ->
                if (pinsToReview.isNotEmpty()) {
                    onView(MapLibrePresenterShowReviewWarnings(pinsToReview))
                } else {
                    reviewRepository.clearReviewNotification()
                }
            }
        }
    }

    // After the send succeeds, markers are redrawn and the reviewed pins are cached. Separately,
    // the next location fix tracks one analytics event for each reviewed pin at that position.
    override fun sendReviewWarnings(reviewedPins: List<ReviewedPin>, userLocation: Location) {
        if (categorizationActive) {
            reviewRepository.sendReviewedPins(reviewedPins, userLocation) {
                MapLibrePresenterRedrawReviewedMarkers(reviewedPins.toMutableList(), this).invoke()
                mapHelper.putReviewedPinsOnCache(reviewedPins)
            }
            locationManager.setLocationCallback { location ->
                val reviewEvents = reviewedPins.map { createReviewPinData(it, location) }

                reviewEvents.forEach { eventReviewedPins.track(it) }
            }

        }
    }

    // A missing subType is recorded as -1.
    internal fun createReviewPinData(reviewedPin: ReviewedPin, location: Location): ReviewPinData {
        return ReviewPinData(
            reviewedPin.pinId,
            location.longitude,
            location.latitude,
            reviewedPin.type,
            reviewedPin.subType ?: -1
        )
    }

    // Index 0 is longitude and index 1 is latitude, so coordinates needs at least two entries.
    internal fun getLocationFromCoordinates(coordinates: GeoPoints): Location {
        val location = Location("")
        location.longitude = coordinates.coordinates[0]
        location.latitude = coordinates.coordinates[1]
        return location
    }

    // Each fix updates lastLocation and passes the location to the view.
    override fun getCurrentLocation() {
        locationManager.setLocationCallback { location ->
            lastLocation = location
            Handler(Looper.getMainLooper()).apply {
                onView(MapLibrePresenterUpdateUserLocation(location))
            }
        }
    }

    // The pin is removed locally first, then from the repository, and then the settings are
    // patched.
    override fun removeFavoriteDestination(favoriteDestination: FavoriteDestination) {
        favoriteDestinations.remove(favoriteDestination)
        favoriteDestinationsRepository.removeFavoriteDestination(favoriteDestination)
        patchFavorites()
    }

    // Once the map and style are ready, the navigation helper is wired to the presenter's
    // callbacks and the markers are drawn from the cached lists. The V3 path passes
    // preserveSelectedPin, so it draws even during preview or when the map is hidden.
    override fun initializeMap(mapView: MapView, onPinClick: (StandingWarningViewData) -> Unit, initStyle: Int) {
        mapHelper.initialize(mapView, onPinClick, initStyle) { mapboxMap: MapboxMap, style: Style ->

            navigationHelper.setup(
                mapView, mapboxMap, style,
                MapLibrePresenterSelectPreviewRoute(this),
                MapLibrePresenterNavigationStarted(this),

                MapLibrePresenterRouteProgress(this),
                MapLibrePresenterNavigationEnded(this),
                MapLibrePresenterRestoreNavigation(this)
            )

            if (featureManifestRepository.isPinsV3Enabled) {
                updatePinsOnMapV3(null, true)
            } else {
                updatePinsOnMap(null)
            }

        }
    }

    override fun getRouteProgress() = navigationHelper.returnRouteProgress()

    // listOfWarnItem is read when the post runs, not when it is scheduled. Distances are measured
    // from lastLocation.
    private fun addAllMarkers() {
        Handler(
            Looper.getMainLooper()

        ).post {

            val warningList = listOfWarnItem

            mapHelper.addAllMarkers(
                list = converter.toStandingWarningViewData(
                    lastLocation,
                    warningList,
                )
            )
        }

    }

    private fun addAllMarkersV3() {
        Handler(
            Looper.getMainLooper()
        ).post {

            // A copy is taken when the post runs, so the converter works on a snapshot of
            // listOfPinV3.
            val warningList = listOfPinV3.toMutableList()

            mapHelper.addAllMarkers(
                list = converter.toStandingWarningViewDataV3(
                    lastLocation,
                    warningList,
                )
            )
        }

    }

    override fun reAddAllMarkers() {
        if (featureManifestRepository.isPinsV3Enabled) {
            addAllMarkersV3()
        } else {
            addAllMarkers()
        }
    }

    // The view receives the distance-unit flag based on whether the country check matches US or
    // GB.
    private fun setNearestWarningDescription() {
        val isUsOrGb = countryCodeValidator.isUsOrGb()
        onView(MapLibrePresenterSetNearestWarningUnits(isUsOrGb))
    }

    // Example: a warning of an accepted type 9.5 km away is kept and one 10.2 km away is dropped.
    // The result is sorted nearest first.
    private fun getNearestItems(userLocation: Location, items: List<Warning>): List<Warning> {
        val acceptedWarnings = mapHelper.getAcceptedWarnings()
        return items.asSequence()
            .filter { userLocation.distanceTo(it.location) <= NEAREST_RADIUS }
            .filter { acceptedWarnings.contains(it.normalizedType) }
            .sortedBy { userLocation.distanceTo(it.location) }
            .toList()
    }

    // Same as getNearestItems but for PinV3, measured against it.location.
    private fun getNearestItemsV3(userLocation: Location, items: List<PinV3>): List<PinV3> {
        return items.asSequence()
            .filter { userLocation.distanceTo(getLocationFromCoordinates(it.location)) <= NEAREST_RADIUS }
            .filter { mapHelper.getAcceptedWarnings().contains(it.type) }
            .sortedBy { userLocation.distanceTo(getLocationFromCoordinates(it.location)) }
            .toList()
    }

    // An empty list clears the view. Otherwise at most FILTER_MAX items are converted with
    // distances from location.
    private fun updateNearestPinsList(items: List<Warning>, location: Location) {
        if (items.isEmpty()) {
            onView(MapLibrePresenterClearNearestPins(location))
        } else {

            // Applies the same radius and type filters again and then caps the list. Example: 14
            // items become the nearest 10.
            val filteredList = filterTopTenWarnings(location, items)

            val viewDataList = converter.toStandingWarningViewData(location, filteredList)

            onView { view.setNearestPinsItems(location, viewDataList) }
        }

    }

    // PinV3 counterpart of updateNearestPinsList, with the same clear-or-cap logic.
    private fun updateViewItemsV3(items: List<PinV3>, location: Location) {
        if (items.isEmpty()) {
            onView(MapLibrePresenterClearNearestPins(location))
        } else {

            Timber.d("qqq maps updateViewItemsV3, items: ${items.size}")
            val filteredList = filterTopTenWarningsV3(location, items)

            val viewDataList = converter.toStandingWarningViewDataV3(location, filteredList)
            onView { view.setNearestPinsItems(location, viewDataList) }
        }

    }

    // Filters by accepted type, then by radius, sorts nearest first and returns at most FILTER_MAX
    // items as a subList view.
    private fun filterTopTenWarnings(userLocation: Location, items: List<Warning>): List<Warning> {
        val acceptedWarnings = mapHelper.getAcceptedWarnings()
        val itemsFiltered = items.asSequence()
            .filter { acceptedWarnings.contains(it.normalizedType) }
            .filter { userLocation.distanceTo(it.location) <= NEAREST_RADIUS }
            .sortedBy { userLocation.distanceTo(it.location) }
            .toList()
        return if (itemsFiltered.size > FILTER_MAX) {
            itemsFiltered.subList(0, FILTER_MAX)
        } else {
            itemsFiltered
        }
    }

    // Unlike filterTopTenWarnings, this asks mapHelper for the accepted warnings once per item.
    private fun filterTopTenWarningsV3(userLocation: Location, items: List<PinV3>): List<PinV3> {
        val itemsFiltered = items.asSequence()
            .filter { mapHelper.getAcceptedWarnings().contains(it.type) }
            .filter { userLocation.distanceTo(getLocationFromCoordinates(it.location)) <= NEAREST_RADIUS }
            .sortedBy { userLocation.distanceTo(getLocationFromCoordinates(it.location)) }
            .toList()
        return if (itemsFiltered.size > FILTER_MAX) {
            itemsFiltered.subList(0, FILTER_MAX)
        } else {
            itemsFiltered
        }
    }

    // Appends the id, even when it is already present, then saves the list and redraws all
    // markers.
    override fun ignorePin(pin: String) {
        var ignoredPinsList = ignoredPinsRepository.getIgnoredPinsList().toMutableList()
        ignoredPinsList.add(pin)
        ignoredPinsRepository.putIgnoredPinsList(ignoredPinsList)

        if (featureManifestRepository.isPinsV3Enabled) {
            addAllMarkersV3()
        } else {
            addAllMarkers()
        }
        ignoredPinsList.clear()
    }

    // Removes the first matching id. An absent id leaves the list as it was. Markers are redrawn
    // afterwards.
    override fun unignorePin(pin: String) {
        var ignoredPinsList = ignoredPinsRepository.getIgnoredPinsList().toMutableList()
        ignoredPinsList.remove(pin)
        ignoredPinsRepository.putIgnoredPinsList(ignoredPinsList)

        if (featureManifestRepository.isPinsV3Enabled) {
            addAllMarkersV3()
        } else {
            addAllMarkers()
        }

        ignoredPinsList.clear()
    }

    // The view's start screen follows the stored show-map setting.
    override fun shouldShowMap() {
        onView { view.showStartScreen(advanceSettingsRepository.shouldShowMap()) }
    }

    override fun putShouldShowMap(show: Boolean) {
        advanceSettingsRepository.putShowMap(show)
    }

    // Same pipeline shape as updateItems but fed by provider.getPins. It does not update
    // lastLocation.
    @SuppressLint("MissingPermission")
    private fun getPinsV3AndUpdate() {
        disposablesUpdateItemsV3.clear()
        locationManager.requestLocation(2)
            .doOnError { Timber.e(it) }
            .observeOn(scheduler)
            .switchIfEmpty(Maybe.fromAction<Location> { })
            .toFlowable()
            .filter { appFocusProvider.isForeground }
            .concatWith(locationManager.observeLocation())
            .combineWithPair(provider.getPins())
            .map { (userLocation, items) ->
                // Show every pin on the map the first time pins arrive.
                if (listOfPinV3.isEmpty() && items.isNotEmpty()) {
                    // The first non-empty emission fills the cache and draws every pin. Later
                    // emissions leave listOfPinV3 unchanged.
                    listOfPinV3.addAll(items)
                    addAllMarkersV3()
                }
                userLocation to getNearestItemsV3(userLocation, items)
            }
            .observeOn(scheduler)
            .subscribe({ (userLocation, items) ->
                updateViewItemsV3(items, userLocation)
                onView(MapLibrePresenterUpdateUserLocation(userLocation))
            }, {
                Timber.e(it)
                onView(MapLibrePresenterClearNearestPins(Location("")))
            })
            .addTo(disposablesUpdateItemsV3)
    }

    // Returns early when there was no search and no request. Otherwise stats are tracked as a trip
    // simulation and the search count is reset when tracking completes.
    override fun trackPreviewStats(data: RoutesRequest?, success: Boolean, navigationData: NavigationData?) {

        if (!(searchSuggestionCounter != 0 || data != null)) return

        navigationHelper.trackPreviewStats(data, success, searchSuggestionCounter, isTripSimulation = true, navigationData) {

            searchSuggestionCounter = 0
        }
    }

    // A null argument keeps the cached list. An empty cache removes every marker. Otherwise
    // markers are redrawn when preserveSelectedPin is set, or when the map is shown and no preview
    // is open.
    private fun updatePinsOnMapV3(pins: List<PinV3>?, preserveSelectedPin: Boolean = false) {
        pins?.let {
            listOfPinV3.clear()
            listOfPinV3.addAll(it)
        }

        if (listOfPinV3.isEmpty()) {
            mapHelper.deleteAllMarkers()
        } else if (preserveSelectedPin || (advanceSettingsRepository.shouldShowMap() && inPreview.not())) {
            addAllMarkersV3()
        }
    }

    // Same rules as updatePinsOnMapV3, without the preserve option.
    private fun updatePinsOnMap(pins: List<Warning>?) {
        pins?.let {
            listOfWarnItem.clear()
            listOfWarnItem.addAll(it)
        }

        if (listOfWarnItem.isEmpty()) {
            mapHelper.deleteAllMarkers()
        } else if (advanceSettingsRepository.shouldShowMap() && inPreview.not()) {
            addAllMarkers()
        }
    }

    // Sends the current map-alert settings for speed cameras and road hazards to the view.
    private fun updatePinsShown(){
        onView {
            view.updatePinsShownState(speedCameraRepository.areMapAlertsEnabled(), roadHazardRepository.areMapAlertsEnabled())
        }
    }
}
