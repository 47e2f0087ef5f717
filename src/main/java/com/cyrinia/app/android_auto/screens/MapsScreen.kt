/*
 * Shows a navigation map on the car screen and runs turn-by-turn guidance through the car host's
 * NavigationManager. Routes come in as NavigationData from the search, favorites and route review
 * screens, or from MapRenderer callbacks, and startNavigation loads them into turnByTurnDataList.
 * Progress then arrives by two paths. onRouteProgress handles route progress and works only while
 * auto drive is off. onStepProgress handles step callbacks and stores the totals that auto drive
 * mode uses. Both paths go through updateCurrentStep, which moves currentStepIndex, rebuilds
 * directionItems and checks for arrival. onGetTemplate reads the navigating, rerouting and arrived
 * flags and directionItems to build each template, and endNavigation clears this state again.
 */
package com.cyrinia.app.android_auto.screens

import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.SurfaceCallback
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.DateTimeWithZone
import androidx.car.app.model.Distance
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.NavigationManagerCallback
import androidx.car.app.navigation.model.Maneuver
import androidx.car.app.navigation.model.MessageInfo
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.navigation.model.Step
import androidx.car.app.navigation.model.TravelEstimate
import androidx.car.app.navigation.model.Trip
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.model.LatLng
import com.mapbox.services.android.navigation.ui.v5.camera.NavigationCamera
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.cyrinia.app.R
import com.cyrinia.app.android_auto.AndroidAutoDependencies
import com.cyrinia.app.android_auto.MapRenderer
import com.cyrinia.app.main.mapbox.data.Direction
import com.cyrinia.app.main.mapbox.data.NavigationDirectionItem
import com.cyrinia.app.service.warnings.WarningEvent
import app.models.search.SearchResult
import app.navigation.model.NavigationData
import app.navigation.model.TurnByTurnData
import com.cyrinia.app.R as CommonR
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Car screen that owns the navigation state for one session. A non-null query opens search from
 * init. A non-null location starts a delayed route review.
 */
class MapsScreen(
    carContext: CarContext,
    val helper: AndroidAutoDependencies,
    private val query: String? = null,
    private val location: Location? = null,
) : Screen(carContext), SurfaceCallback {

    /**
     * Host navigation service; navigationStarted, navigationEnded and updateTrip are all sent
     * through it.
     */
    private val navigationManager =
        carContext.getCarService(NavigationManager::class.java)
    /**
     * Assigned first in init. openSearchScreen, setupEventListeners and the action strips all use
     * it, so nothing that touches it may run before that assignment.
     */
    private lateinit var mapRenderer: MapRenderer
    private val disposables = CompositeDisposable()
    /**
     * Route of the current session; set by startNavigation and by the reroute callback, and
     * cleared by endNavigation.
     */
    private var routeData: NavigationData? = null
    /**
     * Assigned only by startNavigation and the reroute callback. The progress handlers,
     * updateCurrentStep and checkArrival read it without an isInitialized check, so they rely on a
     * start having run first; endNavigation checks before clearing.
     */
    private lateinit var turnByTurnDataList: MutableList<TurnByTurnData>
    /**
     * Index of the shown step in both turnByTurnDataList and directionItems; updateCurrentStep
     * moves it and reroute sets it back to 0.
     */
    private var currentStepIndex = 0
    /**
     * Pending delayed route review from navigateFromLocation; each new call cancels the previous
     * one.
     */
    private var navigationJob: Job? = null
    /**
     * Main-looper handler holding only the 10 s idle reset queued after arrival, so removing all
     * of its callbacks cancels just that reset.
     */
    private val arrivalHandler = Handler(Looper.getMainLooper())

    /**
     * Latest progress from onRouteProgress; addNavigationInfo uses it for the destination estimate
     * when auto drive is off.
     */
    private var routeProgress: RouteProgress? = null

    /**
     * navigating picks the end-navigation strip over search and favorites. onGetTemplate checks
     * rerouting before arrived, so a loading state hides the arrival message.
     */
    private var navigating = false
    private var arrived = false
    private var rerouting = false

    /**
     * Totals from onStepProgress. checkArrival compares remainingDistance with 50, and
     * remainingTime is used as seconds in the auto drive estimate.
     */
    private var remainingDistance = 0.0
    private var remainingTime = 0.0
    /**
     * Set from login events; while false, onGetTemplate returns only the unauthorized message.
     */
    private val authorized = mutableStateOf(true)
    /**
     * Rebuilt whole by updateDirectionItems; while it is empty, addNavigationInfo sets nothing and
     * MapRenderer progress marks the trip as loading.
     */
    private val directionItems = mutableStateListOf<NavigationDirectionItem>()

    init {
        // The five callbacks cover, in order: route start, route progress, navigation end, step
        // progress, and resuming a navigation that the app side already has active.
        mapRenderer =
            MapRenderer(
                carContext,
                helper,
                { data -> startNavigation(data) },
                { progress, camera ->
                    onRouteProgress(progress, camera)
                    // While no direction items exist yet, the host is told the trip is loading
                    // instead of being left with no step.
                    if (directionItems.isEmpty()) {
                        navigationManager.updateTrip(Trip.Builder().setLoading(true).build())
                    }
                },
                { sendFeedback ->
                    endNavigation(sendFeedback)
                },
                { stepIndex, stepDistance, distance, time, location ->
                    onStepProgress(stepIndex, stepDistance, distance, time, location)
                },
                {
                    // Resumes an active navigation from the app side. The last route is drawn on
                    // the car map and loaded into this screen; if no data is stored, nothing
                    // happens.
                    if (helper.navigationHelper.isNavigationActive()) {
                        val data = helper.navigationHelper.getLastNavigationData()
                        data?.let {
                            helper.navigationHelper.drawNavigationAndroidAuto(
                                it.route!!,
                                1
                            )
                            routeData = it
                            startNavigation(it)
                        }
                    }
                }
            )
        // Runs after mapRenderer exists because the login handler calls setSurfaceEnabled on it.
        setupEventListeners()
        // Dropping the subscriptions on destroy keeps login events from calling invalidate on a
        // destroyed screen.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                disposables.clear()
            }
        })

        // Host requests: turning on auto drive switches the helper into auto drive mode, and a
        // stop ends navigation both in the helper and here without the arrival message.
        navigationManager.setNavigationManagerCallback(object : NavigationManagerCallback {
            override fun onAutoDriveEnabled() {
                helper.navigationHelper.setAutoDriveMode(true)
            }

            override fun onStopNavigation() {
                super.onStopNavigation()
                helper.navigationHelper.endNavigation(2, false)
                endNavigation(false)
            }
        })
        // A query passed in opens the search screen straight away, and coordinates the route
        // review for them. That needs mapRenderer, which is created above.
        if (query != null) {
            openSearchScreen(query)
        }
        // Does nothing for a null location.
        navigateFromLocation(location)
    }


    // Ends navigation once the vehicle is within 50 m of the destination.
    private fun checkArrival() {
        // Auto drive mode tests the stored remainingDistance at once. Otherwise the test is
        // deferred into a location callback and runs against each new fix.
        if (helper.navigationHelper.isAutoDriveEnabled()) {
            if (remainingDistance <= 50.0) {
                helper.navigationHelper.endNavigation(2, true)
                endNavigation(true)
            }
        } else {
            // A callback is registered every time checkArrival runs in this mode, which is on
            // every updateCurrentStep.
            helper.locationManager.setLocationCallback {
                if (turnByTurnDataList.isNotEmpty()) {
                    turnByTurnDataList.last().let { finalTurnData ->
                        val finalLocation = Location("")
                        finalLocation.longitude =
                            finalTurnData.stepPoints.last().longitude()
                        finalLocation.latitude = finalTurnData.stepPoints.last().latitude()
                        // Straight-line distance in meters to the last point of the last step. For
                        // example, a fix 42 m away ends with the arrival message, and one 51 m
                        // away does not.
                        val distance = it.distanceTo(finalLocation)
                        if (distance <= 50.0) {
                            helper.navigationHelper.endNavigation(
                                2,
                                true
                            )
                            endNavigation(true)
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns to idle; invalidate makes onGetTemplate show search and favorites again.
     */
    private fun resetNavigationState() {
        arrived = false
        rerouting = false
        navigating = false
        invalidate()
    }

    /**
     * The button ends navigation in the helper and here with rerouteScreen false, so the screen
     * goes straight to idle.
     */
    private fun addEndNavigationAction(builder: ActionStrip.Builder) {
        builder.addAction(
            Action.Builder()
                .setTitle(carContext.getString(R.string.end_navigation))
                .setOnClickListener {
                    helper.navigationHelper.endNavigation(
                        2,
                        false
                    )
                    endNavigation(false)
                }
                .build()
        )
    }

    private fun addFavoritesAction(builder: ActionStrip.Builder) {
        builder.addAction(
            Action.Builder()
                .setTitle(carContext.getString(R.string.favorites))
                .setIcon(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            CommonR.drawable.ic_favorites
                        )
                    ).build()
                )
                .setOnClickListener {
                    openFavoritesScreen()
                }
                .build()
        )
    }

    /**
     * Exhaustive when over Direction, so every new enum value needs a drawable branch here and a
     * maneuver branch below.
     */
    private fun getTurnIconResource(direction: Direction): Int {
        return when (direction) {
            Direction.ARRIVE -> R.drawable.ic_direction_arrive
            Direction.ARRIVE_LEFT -> R.drawable.ic_direction_arrive_left
            Direction.ARRIVE_RIGHT -> R.drawable.ic_direction_arrive_right
            Direction.FORWARD -> R.drawable.ic_direction_forward
            Direction.KEEP_LEFT -> R.drawable.ic_direction_keep_left
            Direction.KEEP_RIGHT -> R.drawable.ic_direction_keep_right
            Direction.LEFT -> R.drawable.ic_direction_left
            Direction.RIGHT -> R.drawable.ic_direction_right
            Direction.UTURN -> R.drawable.ic_direction_uturn
            Direction.EMPTY -> R.drawable.ic_direction_empty
        }
    }

    /**
     * UTURN always maps to a left U-turn and EMPTY to an unknown maneuver.
     */
    private fun getManeuverType(direction: Direction): Int {
        return when (direction) {
            Direction.ARRIVE -> Maneuver.TYPE_DESTINATION_STRAIGHT
            Direction.ARRIVE_LEFT -> Maneuver.TYPE_DESTINATION_LEFT
            Direction.ARRIVE_RIGHT -> Maneuver.TYPE_DESTINATION_RIGHT
            Direction.FORWARD -> Maneuver.TYPE_STRAIGHT
            Direction.KEEP_LEFT -> Maneuver.TYPE_KEEP_LEFT
            Direction.KEEP_RIGHT -> Maneuver.TYPE_KEEP_RIGHT
            Direction.LEFT -> Maneuver.TYPE_TURN_NORMAL_LEFT
            Direction.RIGHT -> Maneuver.TYPE_TURN_NORMAL_RIGHT
            Direction.UTURN -> Maneuver.TYPE_U_TURN_LEFT
            Direction.EMPTY -> Maneuver.TYPE_UNKNOWN
        }
    }

    private fun createUnauthorizedTemplate(): MessageTemplate {
        return MessageTemplate.Builder(carContext.getString(R.string.error_unauthorized))
            .setHeaderAction(Action.APP_ICON)
            .build()
    }

    /**
     * Idle map strip: recenter, zoom in and zoom out, with the listeners owned by MapRenderer.
     */
    private fun addIdleActions(builder: NavigationTemplate.Builder) {
        builder.setMapActionStrip(
            ActionStrip.Builder()
                .addAction(
                    Action.Builder()
                        .setIcon(
                            CarIcon.Builder(
                                IconCompat.createWithResource(
                                    carContext,
                                    R.drawable.ic_recenter
                                )
                            ).build()
                        )
                        .setOnClickListener(mapRenderer.recenterClickListener)
                        .build()
                )
                .addAction(
                    Action.Builder()
                        .setIcon(
                            CarIcon.Builder(
                                IconCompat.createWithResource(
                                    carContext,
                                    R.drawable.ic_zoom_in
                                )
                            ).build()
                        )
                        .setOnClickListener(mapRenderer.zoomInClickListener)
                        .build()
                )
                .addAction(
                    Action.Builder()
                        .setIcon(
                            CarIcon.Builder(
                                IconCompat.createWithResource(
                                    carContext,
                                    R.drawable.ic_zoom_out
                                )
                            ).build()
                        )
                        .setOnClickListener(mapRenderer.zoomOutClickListener)
                        .build()
                )
                .build()
        )
    }

    /**
     * While navigating, this strip takes the place of the idle strip and holds only the voice
     * toggle.
     */
    private fun addVoiceAction(builder: NavigationTemplate.Builder) {
        val isVoiceAssistanceEnabled = helper.navigationSettingsRepository.isVoiceAssistanceEnabled()
        builder.setMapActionStrip(
            ActionStrip.Builder()
                .addAction(
                    Action.Builder()
                        .setIcon(
                            CarIcon.Builder(
                                if (isVoiceAssistanceEnabled) {
                                    IconCompat.createWithResource(
                                        carContext,
                                        CommonR.drawable.ic_voice_on
                                    )
                                } else {
                                    IconCompat.createWithResource(
                                        carContext,
                                        CommonR.drawable.ic_voice_off
                                    )
                                }
                            ).build()
                        )
                        .setOnClickListener {
                            // The click handler uses the value read when the template was built.
                            // invalidate rebuilds the template so both the icon and the captured
                            // value follow the new setting.
                            val newStateValue = !isVoiceAssistanceEnabled
                            helper.navigationSettingsRepository.putIsVoiceAssistanceEnabled(
                                newStateValue
                            )
                            helper.settingsRepository.patchNotificationSettings()
                            invalidate()
                        }
                        .build()
                )
                .build()
        )
    }

    private fun addNavigationInfo(builder: NavigationTemplate.Builder) {
        // Right after a reroute clears the list, this guard fails and no routing info or
        // destination estimate is set.
        if (directionItems.size > currentStepIndex) {
            // The item holds this step's distance but the direction and street name of the next
            // step, so the maneuver shown is the upcoming turn.
            val directionItem = directionItems[currentStepIndex]
            val routingInfoBuilder = RoutingInfo.Builder()
            val stepBuilder = Step.Builder()
            val maneuverType = getManeuverType(directionItem.direction)
            stepBuilder.setManeuver(
                Maneuver.Builder(maneuverType)
                    .setIcon(
                        CarIcon.Builder(
                            IconCompat.createWithResource(
                                carContext,
                                getTurnIconResource(directionItem.direction)
                            )
                        ).setTint(CarColor.DEFAULT).build()
                    )
                    .build()
            ).setCue(
                directionItem.streetName
            ).setRoad(
                directionItem.streetName
            )
            // The unit string is compared with the localized km string. km gives one decimal, and
            // any other unit is treated as meters.
            val unit =
                helper.navigationHelper.getUnitFromDistance(directionItem.turnByTurnData.distance)
            // Commas become dots so decimal-comma text parses; "1,2" becomes 1.2.
            val distance = helper.navigationHelper.normalizeDistance(
                directionItem.turnByTurnData.distance,
                includeUnit = false
            ).replace(",", ".").toDouble()


            val displayUnitMode = if (unit == carContext.getString(R.string.unit_km)) {
                Distance.UNIT_KILOMETERS_P1

            } else {
                Distance.UNIT_METERS
            }
            val distanceObj =
                Distance.create(distance, displayUnitMode)
            routingInfoBuilder.setCurrentStep(stepBuilder.build(), distanceObj)
            // Outside auto drive the current step is pushed as the trip here. The estimate's time
            // is the current moment. In auto drive, onStepProgress pushes the trip instead.
            if (!helper.navigationHelper.isAutoDriveEnabled()) {
                val time = DateTimeWithZone.create(
                    System.currentTimeMillis(),
                    TimeZone.getDefault()
                )
                val travelEstimate = TravelEstimate.Builder(distanceObj, time).build()
                val trip =
                    Trip.Builder().addStep(stepBuilder.build(), travelEstimate).build()
                navigationManager.updateTrip(trip)
            }

            builder.setNavigationInfo(routingInfoBuilder.build())

            // The offset is taken for the current moment in the system zone to turn the local
            // arrival time into a zoned one.
            val now = LocalDateTime.now()
            val offset = ZoneId.systemDefault().rules.getOffset(now)
            // Auto drive estimates come from the stored totals. For example, remainingTime 600
            // gives an arrival ten minutes from now.
            if (helper.navigationHelper.isAutoDriveEnabled()) {
                val arrivalTime = now.plusSeconds(
                    remainingTime.toLong()
                )
                    .atOffset(offset).toZonedDateTime()
                val unitDestination =
                    helper.navigationHelper.getUnitFromDistance(remainingDistance)
                val distanceDestination = helper.navigationHelper.normalizeDistance(
                    remainingDistance,
                    includeUnit = false
                ).replace(",", ".").toDouble()

                val displayUnitModeDestination =
                    if (unitDestination != carContext.getString(R.string.unit_km)) {
                        Distance.UNIT_METERS
                    } else {
                        Distance.UNIT_KILOMETERS_P1
                    }
                val distanceObjDestination =
                    Distance.create(distanceDestination, displayUnitModeDestination)
                val travelEstimateDestination =
                    TravelEstimate.Builder(distanceObjDestination, arrivalTime)
                        .setRemainingTime(Duration.ofSeconds(remainingTime.toLong())).build()
                builder.setDestinationTravelEstimate(
                    travelEstimateDestination
                ).build()
            } else {
                // Without any route progress yet, no destination estimate is set.
                routeProgress?.let {
                    val arrivalTime = now.plusSeconds(it.durationRemaining().toLong())
                        .atOffset(offset).toZonedDateTime()
                    val unitDestination =
                        helper.navigationHelper.getUnitFromDistance(it.distanceRemaining())
                    val distanceDestination = helper.navigationHelper.normalizeDistance(
                        it.distanceRemaining(),
                        includeUnit = false
                    ).replace(",", ".").toDouble()

                    val displayUnitModeDestination =
                        if (unitDestination != carContext.getString(R.string.unit_km)) {
                            Distance.UNIT_METERS
                        } else {
                            Distance.UNIT_KILOMETERS_P1
                        }
                    val distanceObjDestination =
                        Distance.create(distanceDestination, displayUnitModeDestination)
                    val travelEstimateDestination =
                        TravelEstimate.Builder(distanceObjDestination, arrivalTime)
                            .setRemainingTime(Duration.ofSeconds(it.durationRemaining().toLong())).build()
                    builder.setDestinationTravelEstimate(
                        travelEstimateDestination
                    ).build()
                }
            }
        }
    }

    /**
     * rerouteScreen true means arrival: the destination-reached message shows, and the screen goes
     * idle after 10 s. false goes idle at once. In both cases the host is told navigation ended
     * and routes, markers and step lists are cleared.
     */
    private fun endNavigation(rerouteScreen: Boolean) {
        navigationManager.navigationEnded()

        helper.mapHelper.removeDestinationMarker()
        // The app camera goes back to following the user only outside auto drive.
        if (!helper.navigationHelper.isAutoDriveEnabled()) {
            helper.mapHelper.setFollowUserWithCamera(
                followUser = true,
                fromBackground = false,
                reason = "onNavigationEnded AA"
            )
        }

        helper.navigationHelper.removeNavigationRoutes()
        helper.navigationHelper.setNavigationState(false)
        mapRenderer.setFollowCenter(false)
        directionItems.clear()
        // The list is unassigned if no navigation was ever started here.
        if (::turnByTurnDataList.isInitialized) {
            turnByTurnDataList.clear()
        }
        routeData = null
        if (rerouteScreen) {
            arrived = true
            invalidate()
            // This reset is queued on the main looper and is cancelled by a later
            // startNavigation.
            arrivalHandler.postDelayed({
                resetNavigationState()
            }, 10_000)
        } else {
            resetNavigationState()
        }
    }

    /**
     * Puts the screen into guidance for a route; callers start the helper's navigation before
     * this.
     */
    private fun startNavigation(routeData: NavigationData) {
        navigationManager.navigationStarted()
        mapRenderer.setFollowCenter(true)
        // Cancels a pending arrival reset first, so a route started within 10 s of arriving is not
        // sent back to idle.
        arrivalHandler.removeCallbacksAndMessages(null)
        arrived = false
        navigating = true
        helper.mapHelper.addDestinationMarker(
            LatLng(
                routeData.routesRequest.endPoint.latitude,
                routeData.routesRequest.endPoint.longitude
            )
        )
        this.routeData = routeData
        // This is a cast, not a copy, so distance writes from updateCurrentStep and clears from
        // reroute change routeData's own step list.
        turnByTurnDataList = routeData.turnByTurnData as MutableList<TurnByTurnData>
        updateDirectionItems(turnByTurnDataList)
        helper.navigationHelper.setNavigationState(true)
        helper.mapHelper.setFollowUserWithCamera(
            followUser = true,
            fromBackground = true,
            reason = "onNavigationStart AA"
        )
        mapRenderer.zoomToUser()
        // On each location fix, the app map zoom and navigation camera follow the fix.
        helper.locationManager.setLocationCallback { location ->
            helper.mapHelper.updateAppMapZoom(location)
            helper.navigationHelper.setCamera(location)
        }
        // After 500 ms the car and app navigation cameras start and the template is rebuilt.
        Handler(Looper.getMainLooper()).postDelayed({
            helper.navigationHelper.startNavigationCamera()
            helper.navigationHelper.startNavigationCameraApp()
            invalidate()
        }, 500)

    }

    /**
     * Step callback from MapRenderer. The totals are stored for checkArrival and the auto drive
     * estimate. The trip shows the next step's maneuver with the current step's distance.
     */
    private fun onStepProgress(
        stepIndex: Int,
        stepDistance: Double,
        distance: Double,
        time: Double,
        location: Location
    ) {
        remainingTime = time
        remainingDistance = distance
        // An index beyond the list skips the voice and trip updates; updateCurrentStep repeats the
        // range check.
        if (turnByTurnDataList.size > stepIndex) {
            helper.navigationHelper.checkVoiceInstructions(
                turnByTurnDataList[stepIndex].voiceInstructions,
                stepDistance
            )
            val currentItem = turnByTurnDataList[stepIndex]
            // The next step, or the current one when it is the last.
            val data =
                if (stepIndex + 1 < turnByTurnDataList.size) turnByTurnDataList[stepIndex + 1] else currentItem
            helper.mapHelper.updateAndroidAutoCamera(location, mapRenderer.cameraPadding)
            val newStep = Step.Builder()
                .setManeuver(
                    Maneuver.Builder(getManeuverType(data.direction))
                        .setIcon(
                            CarIcon
                                .Builder(
                                    IconCompat.createWithResource(
                                        carContext,
                                        getTurnIconResource(data.direction)
                                    )
                                )
                                .setTint(CarColor.DEFAULT)
                                .build()
                        )
                        .build()
                )
                .setCue(
                    data.streetName
                )
                .setRoad(
                    data.streetName
                )
            val unit = helper.navigationHelper.getUnitFromDistance(currentItem.distance)
            val distanceValue = helper.navigationHelper.normalizeDistance(
                currentItem.distance,
                includeUnit = false
            ).replace(",", ".").toDouble()


            val displayUnitMode = if (unit == carContext.getString(R.string.unit_km)) {
                Distance.UNIT_KILOMETERS_P1
            } else {
                Distance.UNIT_METERS
            }

            val distanceObj =
                Distance.create(distanceValue, displayUnitMode)
            val time = DateTimeWithZone.create(
                System.currentTimeMillis(),
                TimeZone.getDefault()
            )
            val travelEstimate = TravelEstimate.Builder(distanceObj, time).build()
            val trip = Trip.Builder().addStep(newStep.build(), travelEstimate).build()
            navigationManager.updateTrip(trip)
            invalidate()
        }
        // Runs even when the index was out of range; updateCurrentStep ignores such indexes.
        updateCurrentStep(stepIndex, stepDistance)
    }

    /**
     * Fetches a new route from the last request. It is skipped after arrival or when no request
     * exists.
     */
    private fun reroute() {
        val request = helper.state.lastRoutesRequest
        if (request != null && !arrived) {
            rerouting = true
            helper.navigationHelper.playReroutingSound()
            // Emptying the list makes addNavigationInfo set nothing, while rerouting makes
            // onGetTemplate show loading.
            turnByTurnDataList.clear()
            currentStepIndex = 0
            updateDirectionItems(turnByTurnDataList)

            // The new route is started in the helper with the same progress handler and with
            // reroute as its off-route action, so later reroutes repeat this path. startNavigation
            // then reloads the screen state.
            helper.navigationHelper.fetchRoute(
                request, true
            ) { responses ->
                rerouting = false
                // Without a route (no answer) the screen stays as it is.
                routeData = responses.firstOrNull() ?: return@fetchRoute
                turnByTurnDataList = routeData!!.turnByTurnData as MutableList<TurnByTurnData>
                updateDirectionItems(turnByTurnDataList)
                helper.navigationHelper.startNavigation(
                    routeData!!,
                    { progress, camera ->
                        onRouteProgress(progress, camera)
                    },
                    {
                        reroute()
                    },
                    2,
                    questId = 0
                ) {}
                startNavigation(routeData!!)
            }
        }
    }


    /**
     * Acts only while auto drive is off. It stores the progress, feeds voice instructions and the
     * notification with the upcoming step, then moves the current step.
     */
    private fun onRouteProgress(progress: RouteProgress, camera: NavigationCamera) {
        if (!helper.navigationHelper.isAutoDriveEnabled()) {
            // The step index and step distance are read before the tracking check and before the
            // progress is stored.
            val stepIndex = progress.currentLegProgress()?.stepIndex()!!
            if (!camera.isTrackingEnabled()) {
                camera.updateCameraTrackingMode(0)
            }
            val distance = progress.currentLegProgress()?.currentStepProgress()?.distanceRemaining()!!

            this.routeProgress = progress

            if (turnByTurnDataList.size > stepIndex) {
                helper.navigationHelper.checkVoiceInstructions(
                    turnByTurnDataList[stepIndex].voiceInstructions,
                    distance
                )
                // Next step if one exists, otherwise the current one, as in onStepProgress.
                var nextItem = turnByTurnDataList[stepIndex]

                if (stepIndex + 1 < turnByTurnDataList.size) {
                    nextItem = turnByTurnDataList[stepIndex + 1]
                }
                if (!helper.navigationHelper.isAutoDriveEnabled()) {
                    helper.navigationHelper.updateNavigationNotification(
                        nextItem.streetName,
                        nextItem.direction,
                        distance,
                        progress.durationRemaining()
                    )
                }
            }
            updateCurrentStep(stepIndex, distance)
        }
    }

    /**
     * Waits until the camera is ready, then opens favorites at the camera center. A NavigationData
     * result starts navigation in the helper and here; any other result only resets the camera and
     * preview.
     */
    private fun openFavoritesScreen() {

        val screenManager =
            carContext.getCarService(ScreenManager::class.java)
        mapRenderer.moveCameraWhenReady {
            val location = mapRenderer.getCameraLatLng()
            screenManager.pushForResult(
                FavoritesScreen(
                    carContext = carContext,
                    lastLocation = location,
                    helper = helper,
                )
            ) { result ->
                mapRenderer.resetCamera()
                helper.mapHelper.setPreviewState(false)
                if (result != null) {
                    if (result is NavigationData) {
                        helper.navigationHelper.startNavigation(
                            result,
                            { progress, camera ->
                                onRouteProgress(progress, camera)
                            },
                            {
                                reroute()
                            },
                            2,
                            questId = 0
                        ) {}
                        startNavigation(result)
                    }
                }
            }
        }

    }

    /**
     * Ignores an empty list or an out-of-range index. Otherwise it writes the live distance into
     * that step, rebuilds the items so the normalized text follows it, and checks arrival. For
     * example, index 3 with 120 sets step 3's distance to 120.
     */
    private fun updateCurrentStep(
        currentStepIndex: Int,
        distance: Double
    ) {
        if (turnByTurnDataList.isNotEmpty()) {
            if (currentStepIndex < turnByTurnDataList.size) {
                if (currentStepIndex != this.currentStepIndex) {
                    this.currentStepIndex = currentStepIndex
                }
                turnByTurnDataList[this.currentStepIndex].distance = distance
                updateDirectionItems(turnByTurnDataList)
                checkArrival()
            }
        }
    }

    /**
     * Builds one item per step. Item i pairs step i (and its normalized distance) with the
     * direction and street name of step i+1; the last step pairs with itself. For example, steps
     * A, B, C give three items: (A, B's turn), (B, C's turn) and (C, C's turn). An empty list
     * gives no items.
     */
    private fun updateDirectionItems(list: List<TurnByTurnData>) {
        // Items are built apart and then swapped in, so directionItems is cleared and refilled in
        // two operations.
        val items = mutableListOf<NavigationDirectionItem>()
        list.forEachIndexed { index, item ->
            val next = if (index != list.lastIndex) list[index + 1] else item
            items.add(
                NavigationDirectionItem(
                    item,
                    helper.navigationHelper.normalizeDistance(
                        item.distance,
                        includeUnit = true
                    ),
                    next.direction,
                    next.streetName
                )
            )
        }
        directionItems.clear()
        directionItems.addAll(items)
        invalidate()
    }

    /**
     * After 1.5 s on the main thread, routes to the location are requested and the route review
     * screen is pushed; a NavigationData result starts navigation. A new call cancels a review
     * still waiting.
     */
    fun navigateFromLocation(location: Location?) {
        if (location != null) {
            navigationJob?.cancel()
            navigationJob = CoroutineScope(Dispatchers.Main).launch {
                delay(1_500)
                val latLng =
                    SearchResult(
                        location.latitude,
                        location.longitude,
                        ""
                    )
                helper.searchDestinationRepository.getRoutesRequest(
                    null,
                    latLng
                ){ destination ->
                    val screenManager =
                        carContext.getCarService(ScreenManager::class.java)
                    screenManager.pushForResult(
                        RouteReviewScreen(
                            carContext = carContext,
                            helper = helper,
                            searchResult = latLng,
                        )
                    ) { result ->
                        mapRenderer.resetCamera()
                        helper.mapHelper.setPreviewState(false)
                        if (result != null) {
                            if (result is NavigationData) {
                                helper.navigationHelper.startNavigation(
                                    result,
                                    { progress, camera ->
                                        onRouteProgress(progress, camera)
                                    },
                                    {
                                        reroute()
                                    },
                                    2,
                                    questId = 0
                                ) {}
                                startNavigation(result)
                            }
                        }
                    }
                }
            }
        }
    }

    fun stopPreview() {
        mapRenderer.updateStyle()
    }

    /**
     * Clearing disposables also drops the login subscription until setupEventListeners runs again.
     */
    fun stopAutoDrive() {
        disposables.clear()
        helper.navigationHelper.setAutoDriveMode(false)
    }

    /**
     * Decision order: unauthorized first, then the navigating flag for the strips, then rerouting,
     * arrived or step info. For example, navigating with rerouting set shows loading even if
     * arrived is also set.
     */
    override fun onGetTemplate(): Template {
        if (!authorized.value) {
            return createUnauthorizedTemplate()
        }
        val mapBuilder = NavigationTemplate.Builder()
        val actionStripBuilder = ActionStrip.Builder()

        if (navigating) {
            addEndNavigationAction(actionStripBuilder)
        } else {
            addSearchAction(actionStripBuilder)
            addFavoritesAction(actionStripBuilder)
        }

        mapBuilder.setActionStrip(actionStripBuilder.build())

        if (navigating) {
            when {
                rerouting -> mapBuilder.setNavigationInfo(
                    RoutingInfo.Builder()
                        .setLoading(true)
                        .build()
                )

                arrived -> mapBuilder.setNavigationInfo(
                    MessageInfo.Builder(
                        carContext.getString(R.string.destination_reached)
                    ).build()
                )

                else -> {
                    addNavigationInfo(mapBuilder)
                }
            }
            // The voice strip takes the place of the idle strip while navigating.
            addVoiceAction(mapBuilder)
        } else {
            addIdleActions(mapBuilder)
        }
        return mapBuilder.build()
    }

    /**
     * Same flow as favorites. A null query is passed to search as an empty query.
     */
    fun openSearchScreen(query: String? = null ) {
        val screenManager =
            carContext.getCarService(ScreenManager::class.java)
        mapRenderer.moveCameraWhenReady {
            val location = mapRenderer.getCameraLatLng()
            screenManager.pushForResult(
                SearchScreen(
                    carContext = carContext,
                    lastLocation = location,
                    helper = helper,
                    query = query ?: ""
                )
            ) { result ->
                mapRenderer.resetCamera()
                helper.mapHelper.setPreviewState(false)
                if (result != null) {
                    if (result is NavigationData) {
                        helper.navigationHelper.startNavigation(
                            result,
                            { progress, camera ->
                                onRouteProgress(progress, camera)
                            },
                            {
                                reroute()
                            },
                            2,
                            questId = 0
                        ) {}
                        startNavigation(result)
                    }
                }
            }
        }
    }

    private fun addSearchAction(builder: ActionStrip.Builder) {
        builder.addAction(
            Action.Builder()
                .setIcon(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            CommonR.drawable.ic_search
                        )
                    ).build()
                )
                .setOnClickListener {
                    openSearchScreen()
                }
                .build()
        )
    }

    /**
     * Clears before subscribing, so repeated calls keep one subscription; LATEST keeps only the
     * newest login status under backpressure.
     */
    fun setupEventListeners() {
        disposables.clear()
        disposables.add(
            helper.eventProvider.observeEvents(
                WarningEvent.LoginStatusChanged::class,
                BackpressureStrategy.LATEST
            ).subscribe {
                // Login state drives the template and the map surface together, and invalidate
                // applies both.
                authorized.value = it.isLoggedIn
                mapRenderer.setSurfaceEnabled(it.isLoggedIn)
                invalidate()
            }
        )
    }
}
