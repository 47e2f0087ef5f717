package com.cyrinia.app.main.mapbox.navigation

import com.cyrinia.app.navigation.directionIcon
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.car.app.CarContext
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.analytics.AnalyticsListener
import app.common.ResourceProvider
import app.feature.SettingsStore
import app.location.factories.VoiceAnnouncer
import app.navigation.model.ManeuverVoiceInstruction
import app.navigation.model.NavigationData
import app.navigation.model.Routes
import app.navigation.model.TurnByTurnData
import app.notification.navigation.NavigationNotification
import com.cyrinia.app.R
import com.cyrinia.app.main.mapbox.data.Direction
import com.cyrinia.app.main.mapbox.route.DirectionRepository
import com.cyrinia.app.main.settings.NavigationSettingsRepository
import com.cyrinia.app.service.warnings.WarningSoundSettings
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.analytics.events.NavigationStatsTracker
import com.cyrinia.app.utils.analytics.events.TripEventTracker
import com.cyrinia.app.utils.device.DeviceInfoProvider
import com.cyrinia.app.utils.device.WhitelistRepository
import com.cyrinia.app.utils.location.LocationService
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import com.google.gson.Gson
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.location.LocationComponent
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.services.android.navigation.ui.v5.camera.NavigationCamera
import com.mapbox.services.android.navigation.v5.navigation.MapboxNavigation
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import navigation.NavigationStats
import navigation.RoutesRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Routes, their preview and turn-by-turn guidance: the fixes of the location service go to the
 * navigation, whose progress drives the maneuvers, voice instructions, the notification, rerouting
 * and the arrival.
 */
class NavigationHelperImpl @Inject constructor(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val textToSpeechHelper: VoiceAnnouncer,
    private val navigationSettingsRepository: NavigationSettingsRepository,
    private val featureManifestRepository: SettingsStore,
    private val soundLevelRepository: WarningSoundSettings,
    private val gson: Gson,
    internal val directionRepository: DirectionRepository,
    private val locationManager: LocationService,
    private val deviceWhitelistRepository: WhitelistRepository,
    private val phoneInfo: DeviceInfoProvider,
    private val authenticationRepository: AuthSessionStore,
    private val whitelistRepository: WhitelistRepository,
    private val analytics: AnalyticsListener,
    private val event: WarningEventProvider,
    private val eventNavigationStopped: NavigationStatsTracker,
    private val eventNavigationStarted: TripEventTracker
) : NavigationHelper {

    internal var navigation: MapboxNavigation? = null
    internal var locationComponent: LocationComponent? = null
    internal var navigationCamera: NavigationCamera? = null
    internal var navigationAndroidAuto: MapboxNavigation? = null
    internal var locationComponentAndroidAuto: LocationComponent? = null
    internal var navigationCameraAndroidAuto: NavigationCamera? = null
    internal var onRouteProgressCallbackTest: ((Int, Double, Double, Double, Location) -> Unit)? = null

    private var mapboxMap: MapboxMap? = null
    private var onPreviewCalculated: ((DirectionsRoute) -> Unit)? = null
    private var onNavigationDataReady: ((NavigationData) -> Unit)? = null
    private var onNavigationLaunchStateChanged: ((Boolean) -> Unit)? = null
    private var lastNavigationData: NavigationData? = null
    // Compose state: the navigation sheet reads it while it draws.
    private var routeProgress: RouteProgress? by mutableStateOf(null)
    private var navigationActive = false
    private var autoDrive = false
    private var navigationStartTime = 0L
    private var numberOfReroutes = 0
    private val keepSimulating = Ref.BooleanRef()
    private val handler = Handler(Looper.getMainLooper())
    private val navigationDisposables = CompositeDisposable()
    private val validatedPins = HashMap<String, Boolean>()
    private var navigationNotification: NavigationNotification? = null

    override fun setup(
        mapView: MapView,
        pinClickListener: MapboxMap,
        mapboxMap: Style,
        onPreviewCalculated: (DirectionsRoute) -> Unit,
        onNavigationDataReady: (NavigationData) -> Unit,
        onRouteProgressListener: (RouteProgress, NavigationCamera) -> Unit,
        onNavigationLaunchStateChanged: (isLaunched: Boolean) -> Unit,
        onComplete: () -> Unit
    ) {
        this.mapboxMap = pinClickListener
        this.onPreviewCalculated = onPreviewCalculated
        this.onNavigationDataReady = onNavigationDataReady
        this.onNavigationLaunchStateChanged = onNavigationLaunchStateChanged
        navigation = MapboxNavigation(context).apply { setSnapEngine(SnappingEngine()) }
        locationComponent = pinClickListener.locationComponent
        SetupMapboxCallback(this, pinClickListener, onComplete).invoke()
    }

    override fun setupAndroidAuto(
        carContext: CarContext,
        mapView: MapView,
        pinClickListener: MapboxMap,
        mapboxMap: Style,
        onPreviewCalculated: (NavigationData) -> Unit,
        onRouteProgressListener: (RouteProgress, NavigationCamera) -> Unit,
        onNavigationLaunchStateChanged: (isLaunched: Boolean) -> Unit,
        onLocationChanged: (Int, Double, Double, Double, Location) -> Unit,
        onComplete: () -> Unit
    ) {
        this.onNavigationDataReady = onPreviewCalculated
        this.onNavigationLaunchStateChanged = onNavigationLaunchStateChanged
        onRouteProgressCallbackTest = onLocationChanged
        navigationAndroidAuto = MapboxNavigation(carContext).apply { setSnapEngine(SnappingEngine()) }
        locationComponentAndroidAuto = pinClickListener.locationComponent
        SetupAndroidAutoCallback(this, pinClickListener, onComplete).invoke()
    }

    internal fun setStartLocation() {
        locationManager.setLocationCallback { location -> goToLocation(location) }
    }

    internal fun goToLocation(location: Location) {
        locationComponent?.forceLocationUpdate(location)
        locationComponentAndroidAuto?.forceLocationUpdate(location)
    }

    internal fun calculateDistance(from: Point, to: Point): Double =
        TurfMeasurement.distance(from, to, TurfConstants.UNIT_METERS)

    override fun fetchRoute(
        routesRequest: RoutesRequest,
        isManualReroute: Boolean,
        onReset: ((List<NavigationData>) -> Unit)?
    ) {
        val request = Ref.ObjectRef<RoutesRequest?>().apply { element = routesRequest }
        locationManager.setLocationCallback(
            FetchRouteLambda(request, routesRequest.endPoint, this) { routes ->
                onReset?.invoke(routes)
                routes.firstOrNull()?.let { first ->
                    first.route?.let { onPreviewCalculated?.invoke(it) }
                    onNavigationDataReady?.invoke(first)
                }
            }
        )
    }

    override fun trackPreviewStats(
        request: RoutesRequest?,
        isNewQuestStart: Boolean,
        routeCountForPreview: Int,
        isTripSimulation: Boolean,
        navigationData: NavigationData?,
        onComplete: () -> Unit
    ) {
        eventNavigationStarted.track(request, !isNewQuestStart, routeCountForPreview, isTripSimulation, navigationData)
        onComplete()
    }

    override fun disposeLocationListener(isSignOut: Boolean) {
        navigationDisposables.clear()
        if (isSignOut) endNavigation(1, false)
    }

    override fun trackNavigationStopped() {
        val data = lastNavigationData ?: return
        val driven = data.totalDistanceDouble - (routeProgress?.distanceRemaining() ?: data.totalDistanceDouble)
        eventNavigationStopped.track(
            NavigationStats(
                numberOfReroutes = numberOfReroutes,
                drivingDuration = (System.currentTimeMillis() - navigationStartTime) / 1000,
                drivingDistance = driven.toInt(),
                userLatitude = data.routesRequest.startPoint.latitude,
                userLongitude = data.routesRequest.startPoint.longitude,
                destinationLongitude = data.routesRequest.endPoint.longitude,
                destinationLatitude = data.routesRequest.endPoint.latitude,
                usedApp = navigationCamera != null,
                usedCarNavigation = navigationCameraAndroidAuto != null
            )
        )
    }

    override fun checkVoiceInstructions(routes: List<ManeuverVoiceInstruction>, distanceLeft: Double) {
        // Each instruction is spoken once, when the distance left on the step reaches its distance.
        routes.filter { !it.beenRead && (it.voiceInstruction.distanceAlongGeometry() ?: 0.0) >= distanceLeft }
            .forEach { instruction ->
                instruction.beenRead = true
                if (navigationSettingsRepository.isVoiceAssistanceEnabled()) {
                    instruction.voiceInstruction.announcement()?.let { textToSpeechHelper.speak(it, VOICE_UTTERANCE) }
                }
            }
    }

    override fun getUnitFromDistance(meter: Double): String = if (meter >= KILOMETER) UNIT_KM else UNIT_M

    override fun normalizeDistance(meter: Double, roundDistance: Boolean, includeUnit: Boolean): String {
        val value = when {
            meter >= KILOMETER -> String.format(Locale.US, "%.1f", meter / KILOMETER)
            roundDistance -> (Math.round(meter / ROUND_TO_METERS) * ROUND_TO_METERS).toString()
            else -> String.format(Locale.US, "%.0f", meter)
        }
        return if (includeUnit) "$value ${getUnitFromDistance(meter)}" else value
    }

    override fun getArrivalTime(duration: Double): String =
        SimpleDateFormat(ARRIVAL_TIME_FORMAT, Locale.getDefault())
            .format(Date(System.currentTimeMillis() + (duration * 1000).toLong()))

    override fun getUpcomingStepPoints(): List<Point> {
        val steps = lastNavigationData?.turnByTurnData ?: return emptyList()
        val index = (routeProgress?.currentLegProgress()?.stepIndex() ?: 0) + 1
        return steps.getOrNull(index)?.stepPoints ?: emptyList()
    }

    override fun updateNavigationNotification(
        headInstruction: String,
        upcomingDirection: Direction,
        distance: Double,
        duration: Double
    ) {
        navigationNotification?.updateNotification(
            headInstruction,
            directionIcon(upcomingDirection),
            normalizeDistance(distance),
            getArrivalTime(duration)
        )
    }

    @SuppressLint("MissingPermission")
    override fun startNavigation(
        navigationData: NavigationData,
        onRouteProgressListener: (RouteProgress, NavigationCamera) -> Unit,
        onDestination: (() -> Unit)?,
        statsMode: Int,
        isTripSimulation: Boolean,
        questId: Int,
        onComplete: () -> Unit
    ) {
        val route = navigationData.route ?: return
        val nav = navigation ?: navigationAndroidAuto ?: return
        val camera = navigationCamera ?: navigationCameraAndroidAuto ?: return
        lastNavigationData = navigationData
        routeProgress = null
        navigationStartTime = System.currentTimeMillis()
        numberOfReroutes = 0
        navigationDisposables.clear()
        navigationNotification = NavigationNotification(context, navigationSettingsRepository.getAndroidAutoActive())
        nav.startNavigation(route)
        nav.addProgressChangeListener { location, progress ->
            routeProgress = progress
            goToLocation(location)
            onRouteProgressListener(progress, camera)
            if (progress.distanceRemaining() <= ARRIVAL_METERS) {
                speak(resourceProvider.loadString(R.string.destination_reached))
                endNavigation(statsMode, true)
                onComplete()
            }
        }
        // Off the route a route to the destination is asked for again.
        nav.addOffRouteListener { onDestination?.invoke() }
        setNavigationState(true)
        if (isTripSimulation) {
            startSimulation(navigationData)
        } else {
            navigationDisposables.add(locationManager.observeLocation().subscribe({ nav.onLocationChanged(it) }, { Timber.w(it, "Location updates stopped") }))
        }
    }

    override fun endNavigation(statsMode: Int, isQuestFinished: Boolean, moveToMapView: Boolean) {
        if (!navigationActive) return
        trackNavigationStopped()
        keepSimulating.element = false
        navigationDisposables.clear()
        navigation?.onDestroy()
        navigationAndroidAuto?.onDestroy()
        navigationNotification?.cancelNotification(context)
        navigationNotification = null
        setNavigationState(false)
        onNavigationLaunchStateChanged?.invoke(isQuestFinished)
    }

    override fun setCamera(userLocation: Location) {
        goToLocation(userLocation)
    }

    override fun drawNavigationApp(newRoute: DirectionsRoute, distanceToActualPoint: Int) {
        setNavigationRoute(newRoute)
    }

    override fun startNavigationCamera() {
        navigationCameraAndroidAuto?.updateCameraTrackingMode(NavigationCamera.NAVIGATION_TRACKING_MODE_GPS)
    }

    override fun getLastNavigationData(): NavigationData = lastNavigationData!!

    override fun clearPinValidationList() {
        validatedPins.clear()
    }

    override fun playReroutingSound() {
        numberOfReroutes++
        if (soundLevelRepository.isPhoneSoundsEnabled()) MediaPlayer.create(context, R.raw.default_sound)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }

    override fun addToPinValidationList(pinId: String, isInValidationRange: Boolean) {
        validatedPins[pinId] = isInValidationRange
    }

    override fun isPinValidated(pinId: String): Boolean = validatedPins.containsKey(pinId)

    override fun isAutoDriveEnabled(): Boolean = autoDrive

    override fun setAutoDriveMode(isManual: Boolean) {
        autoDrive = isManual
    }

    override fun returnRouteProgress(): RouteProgress? = routeProgress

    override fun calculateRemainingDuration(
        originalDurationSeconds: Double,
        originalDistance: Double,
        currentDistanceLeft: Double
    ): Double = if (originalDistance <= 0) 0.0 else originalDurationSeconds * currentDistanceLeft / originalDistance

    override fun unpackRouteResult(routes: Routes?, routesRequest: RoutesRequest): List<NavigationData> =
        routes?.routes.orEmpty().map { response ->
            val route = DirectionsRoute.fromJson(gson.toJson(response))
            val legs = route.legs().orEmpty()
            NavigationData(
                turnByTurnData = legs.flatMap { it.steps().orEmpty() }.map { toTurnByTurnData(it) },
                duration = route.duration(),
                totalDistance = normalizeDistance(route.distance()),
                totalDistanceDouble = route.distance(),
                legs = legs,
                route = route,
                routesRequest = routesRequest
            )
        }

    override fun setNavigationRoute(route: DirectionsRoute) {
        onPreviewCalculated?.invoke(route)
    }

    override fun setPreviewRoutes(listDirectionRoute: List<DirectionsRoute>) {
        listDirectionRoute.firstOrNull()?.let { onPreviewCalculated?.invoke(it) }
    }

    override fun removeNavigationRoutes() {
        navigation?.stopNavigation()
    }

    override fun drawNavigationAndroidAuto(route: DirectionsRoute?, distanceToActualPoint: Int) {
        route?.let { setNavigationRoute(it) }
    }

    override fun startNavigationCameraApp() {
        navigationCamera?.updateCameraTrackingMode(NavigationCamera.NAVIGATION_TRACKING_MODE_GPS)
    }

    override fun isNavigationActive(): Boolean = navigationActive

    override fun setNavigationState(isLaunched: Boolean) {
        navigationActive = isLaunched
        navigationSettingsRepository.setNavigationState(isLaunched)
    }

    override fun isValidatedPinWithinRange(pinId: String): Boolean = validatedPins[pinId] == true

    override fun testEndNavigation(type: Int, isArrival: Boolean, isOnDestroy: Boolean): Boolean {
        val wasActive = navigationActive
        endNavigation(type, isArrival, !isOnDestroy)
        return wasActive
    }

    private fun startSimulation(navigationData: NavigationData) {
        val steps = navigationData.turnByTurnData
        if (steps.isEmpty()) return
        keepSimulating.element = true
        autoDrive = true
        handler.post(
            SimulateAutoDriveRunnable(
                keepSimulating, steps, this, steps.first().stepPoints.toMutableList(),
                Ref.IntRef(), Ref.IntRef(), Ref.ObjectRef(), handler
            )
        )
    }

    private fun speak(text: String) {
        if (navigationSettingsRepository.isVoiceAssistanceEnabled()) textToSpeechHelper.speak(text, VOICE_UTTERANCE)
    }

    private fun toTurnByTurnData(step: LegStep): TurnByTurnData {
        val maneuver = step.maneuver()
        return TurnByTurnData(
            type = maneuver.type().orEmpty(),
            maneuver = maneuver.instruction().orEmpty(),
            streetName = step.name().orEmpty(),
            distance = step.distance(),
            direction = toDirection(maneuver.type(), maneuver.modifier()),
            duration = step.duration(),
            voiceInstructions = step.voiceInstructions().orEmpty().map { ManeuverVoiceInstruction(it) },
            stepPoints = step.geometry()?.let { LineString.fromPolyline(it, 6).coordinates() } ?: emptyList()
        )
    }

    private fun toDirection(type: String?, modifier: String?): Direction = when {
        type == MANEUVER_ARRIVE && modifier?.contains(LEFT) == true -> Direction.ARRIVE_LEFT
        type == MANEUVER_ARRIVE && modifier?.contains(RIGHT) == true -> Direction.ARRIVE_RIGHT
        type == MANEUVER_ARRIVE -> Direction.ARRIVE
        modifier == UTURN -> Direction.UTURN
        modifier == SLIGHT_LEFT -> Direction.KEEP_LEFT
        modifier == SLIGHT_RIGHT -> Direction.KEEP_RIGHT
        modifier?.contains(LEFT) == true -> Direction.LEFT
        modifier?.contains(RIGHT) == true -> Direction.RIGHT
        modifier == STRAIGHT -> Direction.FORWARD
        else -> Direction.EMPTY
    }

    companion object {
        /** Metres from the destination at which the route counts as driven. */
        const val ARRIVAL_METERS = 20.0
        private const val KILOMETER = 1000.0
        private const val ROUND_TO_METERS = 10
        private const val UNIT_KM = "km"
        private const val UNIT_M = "m"
        private const val ARRIVAL_TIME_FORMAT = "HH:mm"
        private const val VOICE_UTTERANCE = "navigation_"
        private const val MANEUVER_ARRIVE = "arrive"
        private const val LEFT = "left"
        private const val RIGHT = "right"
        private const val SLIGHT_LEFT = "slight left"
        private const val SLIGHT_RIGHT = "slight right"
        private const val UTURN = "uturn"
        private const val STRAIGHT = "straight"
    }
}
