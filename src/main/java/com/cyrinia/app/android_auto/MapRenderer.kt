/*
 * Shows a map on a car host surface by keeping a hardware-accelerated MapView in a window and
 * copying its TextureView bitmap onto the host's surface about every 33 ms. The constructor
 * registers this object as the surface callback, starts location updates and builds the map. Once
 * the map style is ready, it wires the navigation callbacks and moves the camera. When a surface
 * arrives, the frame loop starts and event subscriptions feed warning markers, location and camera
 * offset. When the surface is destroyed, the loop stops, subscriptions are dropped and type-2
 * markers are removed. Visible-area changes recompute cameraPadding and the window width, which
 * later camera updates read.
 */
package com.cyrinia.app.android_auto

import android.content.Context
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer
import androidx.car.app.model.OnClickListener
import app.common.ifExpired
import app.navigation.model.NavigationData
import com.google.android.gms.maps.model.LatLng
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.WellKnownTileServer
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import com.mapbox.services.android.navigation.ui.v5.camera.NavigationCamera
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.Warning
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import kotlin.math.abs

/**
 * Handles the rendering logic for a surface provided by the car host. This
 * class is responsible for managing the map content that should appear on the car screen.
 */
class MapRenderer(
        private val carContext: CarContext,
        val helper: AndroidAutoDependencies,
        private val startNavigationCallback: (NavigationData) -> Unit,
        private val onRouteProgressCallback: (RouteProgress, NavigationCamera) -> Unit,
        private val onNavigationEnded: (Boolean) -> Unit,
        private val onRouteProgressCallbackTest: (Int, Double, Double, Double, Location) -> Unit,
        private val onSuccess: () -> Unit
) : SurfaceCallback {

    // The current location
    private var currentLocation = Location("")

    // Warnings shown on the map
    private val standingWarnings = mutableListOf<Warning>()
    /**
     * Replaced as a whole by updateWarnings. scheduleWarningMarkers posts a copy of it, so a later
     * replacement does not change markers already queued.
     */
    private val warnings = mutableListOf<PinV3>()

    // Rendering logic
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null before onSurfaceAvailable and after onSurfaceDestroyed. In that case
     * createWindowLayoutParams uses -1 (MATCH_PARENT) for the height.
     */
    private var surfaceContainer: SurfaceContainer? = null
    /**
     * Only gates drawMapToSurface. While false, the frame loop keeps rescheduling but draws
     * nothing.
     */
    private var enabled = true
    /**
     * Set by startRendering and cleared by stopRendering. renderFrame checks it before drawing and
     * before rescheduling itself.
     */
    private var rendering = false
    private var visibleArea: Rect? = null

    // Map properties
    private var zoomLevel = 16.0
    /**
     * Derived in onSurfaceAvailable: a 480 px surface gives 480 / 1.75 ≈ 274.3, and a 720 px
     * surface gives 720 / 1.5 = 480. resetCameraPadding copies it into cameraPadding[1].
     */
    private var topPadding = 0.0
    /**
     * Width of the map window. Null maps to -1 (MATCH_PARENT) in createWindowLayoutParams.
     */
    private var visibleWidth: Int? = null
    /**
     * In onVisibleAreaChanged, selects narrowing the window width instead of shifting the camera
     * with side padding.
     */
    private var followCenter = false
    private var pendingReset = true
    /**
     * Becomes true only inside the style-ready callback, so PinsV3Updated events that arrive
     * before then are ignored.
     */
    private var mapReady = false
    /**
     * Holds left, top, right and bottom, in the order CameraPosition.Builder.padding takes. It is
     * mutated in place and passed by reference to the map helper.
     */
    val cameraPadding = doubleArrayOf(0.0, 0.0, 0.0, 0.0)

    // Other state
    private var throttleTime: Long = 0
    private var cameraOffset: Int? = null

    // Map Components
    private lateinit var mapView: MapView
    /**
     * Assigned only in the style-ready callback. getCameraLatLng and moveCameraWhenReady read it
     * without an isInitialized check, so they must not run before the map is ready.
     */
    private lateinit var mapboxMap: MapboxMap

    /**
     * Cleared before new subscriptions are added, so a second onSurfaceAvailable does not double
     * every subscription.
     */
    private val disposables = CompositeDisposable()

    private fun initialize() {
        try {
            // Register the map surface
            val appManager = carContext.getCarService(AppManager::class.java)
            // After registration, the host calls onSurfaceAvailable, onVisibleAreaChanged and
            // onSurfaceDestroyed on this object.
            appManager.setSurfaceCallback(this)

            fetchCurrentLocation()
            // The Mapbox instance has to exist before setupMap constructs the MapView.
            Mapbox.getInstance(carContext, null, WellKnownTileServer.MapLibre)
            setupMap()
        } catch (e: Exception) {
            // A failure here is only logged. If mapView was never assigned, drawMapToSurface's
            // isInitialized check keeps the frame loop drawing nothing.
            Timber.e("qqq error = ${e.message}")
        }
    }

    private fun setupMap() {
        val windowManager = carContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val options = MapboxMapOptions.createFromAttributes(carContext).apply {
            // Texture mode makes the map draw into a TextureView, whose bitmap drawMapToSurface
            // copies to the car surface.
            textureMode(true)
        }
        val mv = MapView(carContext, options).apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, Paint())
        }
        mapView = mv
        // Attaching the view to a window lets it lay out and render off screen. At this point
        // visibleWidth and surfaceContainer are unset, so both dimensions are -1.
        windowManager.addView(mv, createWindowLayoutParams())

        // The style selector is 1 in dark mode and 2 otherwise, the same mapping updateStyle uses.
        helper.mapHelper.initializeAndroidAuto(
            mapView,
            if (carContext.isDarkMode) 1 else 2
        ) { map, style ->
            mapboxMap = map
            helper.navigationHelper
                .setupAndroidAuto(
                    carContext,
                    mapView,
                    map,
                    style,
                    {
                        // The camera resets to zoom 16 before the navigation start, and likewise
                        // before the end, is forwarded.
                        zoomToUser()
                        startNavigationCallback(it)
                    },
                    { routeProgress, navigationCamera ->
                        onRouteProgressCallback(
                            routeProgress,
                            navigationCamera
                        )
                    },
                    {
                        zoomToUser()
                        onNavigationEnded(it)
                    },
                    { routeProgress, speedLimit, leftSpeed, routeSpeed, location ->
                        onRouteProgressCallbackTest(
                            routeProgress,
                            speedLimit,
                            leftSpeed,
                            routeSpeed,
                            location
                        )
                    },
                    onSuccess
                )
            // mapReady is set only after navigation setup. The ForceSync event is published once
            // PinsV3Updated events can add markers.
            mapReady = true
            helper.eventProvider.register(WarningEvent.ForceSync())
            updateCamera(from = "setupMap")
        }
    }

    private fun setupEventListeners() {
        // clear() disposes the previous subscriptions before the new set is added.
        disposables.clear()
        disposables.addAll(
            helper.eventProvider.observeEvents(
                WarningEvent.LocalPinApproached::class,
                BackpressureStrategy.LATEST
            )
                .subscribe { updateStandingWarnings(it.items.pins + it.items.speedCameras) },
            helper.eventProvider.observeEvents(
                WarningEvent.PinsV3Updated::class,
                BackpressureStrategy.LATEST
            )
                .subscribe {
                    // Pins that arrive before the map is ready are dropped, not stored.
                    if (mapReady) {
                        updateWarnings(it.pins)
                    }
                },
            helper.eventProvider.observeEvents(
                WarningEvent.PinSelected::class,
                BackpressureStrategy.LATEST
            )
                .subscribe {
                    // A selected pin is added as a single type-2 marker; the other marker lists
                    // are left untouched.
                    helper.mapHelper.addMarker(
                        helper.converter.toStandingWarningViewData(it.pin),
                        2
                    )
                },
            helper.eventProvider.observeEvents(
                WarningEvent.LocationObtained::class,
                BackpressureStrategy.LATEST
            )
                .subscribe {
                    // currentLocation has three writers: this event, the location-manager callback
                    // and updateCamera. Whichever runs last wins.
                    currentLocation = it.location
                },
            helper.eventProvider.observeEvents(
                WarningEvent.NotificationPreferenceChanged::class,
                BackpressureStrategy.LATEST
            )
                .subscribe {
                    // The feature flag decides which list is redrawn: PinsV3 warnings, throttled,
                    // or standing warnings, immediately.
                    if (helper.featureManifestRepository.isPinsV3Enabled) {
                        scheduleWarningMarkers()
                    } else {
                        scheduleStandingMarkers()
                    }
                },
            helper.eventProvider.observeEvents(
                WarningEvent.CountEvent::class,
                BackpressureStrategy.LATEST
            )
                .subscribe(
                    { cameraOffset = it.value },
                    { Timber.d("qqq error ${it.message}") }
                )
        )
    }

    /**
     * Converts the standing warnings relative to currentLocation as they are when the posted block
     * runs.
     */
    private fun addStandingMarkers() {
        helper.mapHelper.addAllMarkers(
            helper.converter.toStandingWarningViewData(currentLocation, standingWarnings),
            2
        )
    }

    private fun scheduleStandingMarkers() {
        val mainHandler = Handler(Looper.getMainLooper())
        // Posting to the main looper keeps map mutations on the main thread even when the event
        // arrives elsewhere.
        mainHandler.post { addStandingMarkers() }
    }

    private fun scheduleWarningMarkers() {
        // The block stores the value ifExpired passes it as throttleTime, which the next call
        // compares against using the 200 ms window.
        ifExpired(throttleTime, 200L, {
            setThrottleTime(it)

            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                // ArrayList(warnings) is taken when the block runs, giving the converter a
                // snapshot of the list at that moment.
                helper.mapHelper.addAllMarkers(
                    helper
                        .converter
                        .toStandingWarningViewDataV3(currentLocation, ArrayList(warnings)),
                    2
                )
            }
        })
    }

    private fun renderFrame(container: SurfaceContainer) {
        if (rendering) {
            drawMapToSurface(container)
            // 33 ms per frame is about 30 frames per second. Each frame posts the next until
            // rendering turns false.
            handler.postDelayed({ renderFrame(container) }, 33) // ~30 FPS
        }
    }

    private fun drawMapToSurface(container: SurfaceContainer) {
        // Render the map to the template's surface
        try {
            if (::mapView.isInitialized && enabled) {
                // Expects the MapView's first child to be its TextureView. Any other child, or no
                // child, yields null and skips the frame.
                val view = mapView.takeIf { it.childCount > 0 }?.getChildAt(0) as? TextureView

                // Each read of TextureView.bitmap allocates a bitmap the size of the view.
                val bitmap = view?.bitmap

                if (bitmap != null) {
                    val surface = container.surface
                    if (surface != null) {
                        // Every successful lockHardwareCanvas is paired with unlockCanvasAndPost,
                        // which releases the surface for the next frame.
                        val canvas = surface.lockHardwareCanvas()
                        if (canvas != null) {
                            canvas.drawBitmap(bitmap, 0f, 0f, null)
                            surface.unlockCanvasAndPost(canvas)
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun hasMapboxMap() = ::mapboxMap.isInitialized

    private fun zoomIn() {
        val newZoom = zoomLevel + 1
        // Zoom stays within 14 to 17. From 16, zoomIn gives 17, and a second zoomIn would give 18
        // and is ignored.
        if (newZoom <= 17f) {
            zoomLevel = newZoom
            applyZoomLevel()
            updateCamera(from = "onZoomIn")
        }
    }

    private fun zoomOut() {
        val newZoom = zoomLevel - 1
        if (newZoom >= 14f) {
            zoomLevel = newZoom
            applyZoomLevel()
            updateCamera(from = "onZoomOut")
        }
    }

    private fun recenter() = zoomToUser()

    /**
     * Clears left, right and bottom padding, keeps only topPadding, then pushes the result to the
     * map.
     */
    private fun resetCameraPadding() {
        cameraPadding[0] = 0.0
        cameraPadding[1] = topPadding
        cameraPadding[2] = 0.0
        cameraPadding[3] = 0.0
        updateCameraPadding()
    }
    private fun applyZoomLevel() {
        helper.mapHelper.setAndroidAutoZoomLevel(zoomLevel)
    }

    fun setThrottleTime(throttleTime: Long) {
        this.throttleTime = throttleTime
    }

    fun setSurfaceEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setFollowCenter(followCenter: Boolean) {
        this.followCenter = followCenter
    }

    /**
     * The guard prevents a second self-rescheduling loop from running alongside the first.
     */
    private fun startRendering(container: SurfaceContainer) {
        if (!rendering) {
            rendering = true
            renderFrame(container)
        }
    }

    private fun stopRendering() {
        rendering = false
        // Passing null removes every pending callback on this handler, including the next
        // scheduled frame.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * A null list keeps the previous pins. An empty result deletes all markers, with no marker
     * type passed.
     */
    private fun updateWarnings(warnings: List<PinV3>?) {
        if (warnings != null) {
            this.warnings.clear()
            this.warnings.addAll(warnings)
        }

        if (this.warnings.isEmpty()) {
            helper.mapHelper.deleteAllMarkers()
        } else {
            scheduleWarningMarkers()
        }
    }

    /**
     * Same rule as updateWarnings, applied to standing warnings, whose markers are posted without
     * throttling.
     */
    private fun updateStandingWarnings(warnings: List<Warning>?) {
        if (warnings != null) {
            standingWarnings.clear()
            standingWarnings.addAll(warnings)
        }

        if (standingWarnings.isEmpty()) {
            helper.mapHelper.deleteAllMarkers()
        } else {
            scheduleStandingMarkers()
        }
    }

    private fun updateWindowLayout(mutableLayout: WindowManager.LayoutParams) {
        val windowManager = carContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.updateViewLayout(mapView, mutableLayout)
    }

    /**
     * -1 stands for MATCH_PARENT in either dimension until visibleWidth or a surface height is
     * known.
     */
    private fun createWindowLayoutParams() =
        WindowManager.LayoutParams(
            visibleWidth ?: -1,
            surfaceContainer?.height ?: -1,
            WindowManager.LayoutParams.TYPE_PRIVATE_PRESENTATION,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            PixelFormat.RGBA_8888
        )

    /**
     * Kotlin runs initializers in declaration order, so this must stay below the fields initialize
     * uses, such as the handler, the warning lists and cameraPadding.
     */
    init {
        initialize()
    }

    /**
     * Handed to the host's map action buttons; each one forwards a tap to the private camera
     * method.
     */
    val recenterClickListener = OnClickListener {
        recenter()
    }

    val zoomInClickListener = OnClickListener {
        zoomIn()
    }

    val zoomOutClickListener = OnClickListener {
        zoomOut()
    }

    fun getCameraLatLng(): LatLng {
        // Throws if the location component has no last known location yet.
        val lat = mapboxMap.locationComponent.lastKnownLocation!!.latitude
        val lng = mapboxMap.locationComponent.lastKnownLocation!!.longitude
        return LatLng(lat, lng)
    }

    fun fetchCurrentLocation() {
        // The location manager's callback keeps currentLocation current between camera updates.
        helper.locationManager.setLocationCallback { location ->
            currentLocation = location
        }
    }

    /**
     * The style updates only when the map exists, but ForceSync is published either way.
     */
    fun updateStyle() {
        if (::mapboxMap.isInitialized) {
            helper.mapHelper.updateAndroidAutoStyle(
                mapboxMap,
                if (carContext.isDarkMode) 1 else 2
            )
        }

        helper.eventProvider.register(WarningEvent.ForceSync())
    }

    /**
     * Returns padding to top-only and resizes the window from the current visibleWidth and surface
     * height.
     */
    fun resetCamera() {
        pendingReset = true
        resetCameraPadding()
        val params = createWindowLayoutParams()
        updateWindowLayout(params)
    }

    /**
     * Without a last known location, nothing happens and onReady is not called. Otherwise the left
     * padding becomes half the surface width, so an 800 px surface gives 400, and the camera
     * animates to the location with 40° tilt.
     */
    fun moveCameraWhenReady(onReady: () -> Unit) {
        if (mapboxMap.locationComponent.lastKnownLocation != null) {
            pendingReset = false
            surfaceContainer?.let { container ->
                visibleWidth = container.width
                cameraPadding[0] = (container.width / 2).toDouble()
            }
            updateWindowLayout(createWindowLayoutParams())

            mapboxMap.locationComponent.lastKnownLocation?.let { location ->
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .zoom(zoomLevel)
                        .target(com.mapbox.mapboxsdk.geometry.LatLng(location.latitude, location.longitude))
                        .bearing(location.bearing.toDouble())
                        .tilt(40.0)
                        .padding(cameraPadding)
                        .build()
                ))
            }
            onReady()
        }
    }

    /**
     * Called by the host with a new surface: it stores the surface, sets top padding, draws one
     * frame immediately, starts the loop, subscribes to events and queues a marker refresh.
     */
    override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
        this.surfaceContainer = surfaceContainer
        val divideValue = if (surfaceContainer.height <= 500) 1.75 else 1.5
        topPadding = surfaceContainer.height / divideValue

        if (hasMapboxMap()) {
            helper.mapHelper.setCameraTopPadding(mapboxMap, topPadding)
        }
        drawMapToSurface(surfaceContainer)
        startRendering(surfaceContainer)
        setupEventListeners()
        scheduleWarningMarkers()
    }

    override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) {
        stopRendering()
        this.surfaceContainer?.let {
            val surface = it.surface
            // Releases the host surface and forgets it, then zeroes the map's top padding if the
            // map exists.
            surface?.release()
            this.surfaceContainer = null
            if (hasMapboxMap()) {
                helper.mapHelper.setCameraTopPadding(mapboxMap, 0.0)
            }
        }
        disposables.clear()
        // Removes only type-2 markers, the kind this class adds.
        helper.mapHelper.deleteAllMarkers(warningType = 2)
    }

    /**
     * Example: a 1000 px surface showing a visible area from 0 to 600 gives extraSpace 400 and
     * centerX 300. With followCenter false, 300 < 500, and 400 < 1000 / 2, so the right padding
     * becomes 600 / 2 = 300. For a visible area from 400 to 1000, centerX is 700, so the left
     * padding becomes 500 + 200 = 700.
     */
    override fun onVisibleAreaChanged(visibleArea: Rect) {
        this.visibleArea = visibleArea
        val surfaceHolder = surfaceContainer ?: return
        val extraSpace = abs(visibleArea.width() - surfaceHolder.width)
        visibleWidth = surfaceHolder.width

        // A difference of 100 px or less is treated as a full-width view, leaving only top
        // padding.
        if (extraSpace <= 100) {
            resetCameraPadding()
        } else {
            if (followCenter) {
                resetCameraPadding()
                // With followCenter, the window narrows to twice the visible centre. For a 1000 px
                // surface with a visible area from 0 to 400, 800 < 1000, so visibleWidth becomes
                // 200 * 2 = 400.
                if (visibleArea.width() * 2 >= surfaceHolder.width) {
                    visibleWidth = surfaceHolder.width
                    if (surfaceHolder.width <= 900) {
                        visibleWidth = visibleArea.centerX() * 2
                    }
                } else {
                    visibleWidth = visibleArea.centerX() * 2
                }
            } else {
                if (visibleArea.centerX() < surfaceHolder.width / 2) {
                    resetCameraPadding()
                    cameraPadding[2] =
                        if (extraSpace < visibleWidth!! / 2) {
                            visibleArea.width() / 2
                        } else {
                            (surfaceHolder.width / 2 + extraSpace / 2)
                        }.toDouble()
                } else {
                    resetCameraPadding()
                    cameraPadding[0] =
                        if (extraSpace <= visibleWidth!! / 2) {
                            (surfaceHolder.width / 2 + extraSpace / 2)
                        } else {
                            extraSpace
                        }.toDouble()
                }
            }
            updateCameraPadding()
        }

        // After the padding changes, the camera recentres, the window is resized, one frame is
        // drawn, and the loop restarts bound to this container.
        zoomToUser()
        val params = createWindowLayoutParams()
        val alpha = params.alpha
        val windowManager = carContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.updateViewLayout(mapView, params)

        drawMapToSurface(surfaceHolder)
        stopRendering()
        startRendering(surfaceHolder)
    }

    fun updateCamera(location: Location? = null, from: String) {
        // Camera updates are skipped entirely while auto drive is enabled; even the passed
        // location is not stored.
        if (helper.navigationHelper.isAutoDriveEnabled()) return
        Timber.d("qqq maprender updateCamera from = $from")
        if (location != null) {
            currentLocation = location
        }

        helper.mapHelper.updateAndroidAutoCamera(
            newLocation = currentLocation,
            padding = cameraPadding
        )
    }

    private fun updateCameraPadding() {
        helper.mapHelper.updateAndroidAutoCameraPadding(cameraPadding)
    }

    fun zoomToUser() {
        // Recentring always returns zoom to 16, the middle of the 14 to 17 range enforced by
        // zoomIn and zoomOut.
        zoomLevel = 16.0
        applyZoomLevel()
        updateCamera(from = "zoomToUser")
    }
}
