/*
 * Keeps one MapHolder per map, keyed by the int given to loadMap: PHONE_MAP for the phone map and
 * the caller's warning type for the Android Auto map. A holder exists only after loadMap's
 * asynchronous map and style callbacks have run, so marker, camera and preview calls made earlier
 * return without effect. Each holder keeps its symbols by pin id together with the pin data, and
 * the marker methods keep that index in step with the SymbolManager. The review map gets no
 * holder: its SymbolManager goes to the caller, and addPin draws on it.
 */
package com.cyrinia.app.main.mapbox.helper

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.core.graphics.drawable.toBitmap
import app.common.ResourceProvider
import app.review.pin.ReviewPin
import com.cyrinia.app.main.settings.NavigationSettingsRepository
import com.cyrinia.app.main.warning.RoadHazardNotificationRepository
import com.cyrinia.app.main.warning.SpeedCameraNotificationRepository
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.models.warnings.StandingWarningViewData
import com.cyrinia.app.utils.location.LocationService
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import io.reactivex.disposables.CompositeDisposable
import app.review.pin.ReviewedPin
import javax.inject.Inject
import timber.log.Timber
import com.mapbox.mapboxsdk.geometry.LatLng as MapLatLng

/**
 * Draws the warning pins as symbols (image and text per pin), the user's position, the destination
 * and the previewed routes on the phone map (warning type 1), the Android Auto map (type 2) and the
 * review map.
 */
class MapHelperImpl @Inject constructor(
    private val context: Context,
    private val locationManager: LocationService,
    private val gson: Gson,
    private val navigationSettingsRepository: NavigationSettingsRepository,
    private val resourceProvider: ResourceProvider,
    private val speedCameraRepository: SpeedCameraNotificationRepository,
    private val roadHazardRepository: RoadHazardNotificationRepository
) : MapHelper {

    /**
     * style is replaced when a restyle finishes, so iconName adds images to the style that is
     * currently shown. The markers map pairs each pin id with its symbol and the data it was drawn
     * from.
     */
    private class MapHolder(val mapboxMap: MapboxMap, var style: Style, val symbolManager: SymbolManager) {
        val markers = LinkedHashMap<String, Pair<Symbol, StandingWarningViewData>>()
    }

    /**
     * Written only by loadMap; lookups with any other key find nothing.
     */
    private val maps = HashMap<Int, MapHolder>()
    /**
     * Bound to the main looper, so posted marker work runs on the main thread after everything
     * already queued there.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the phone map's location subscriptions; disposeLocationListener(true) clears it, and
     * the container stays usable for later adds.
     */
    private val disposables = CompositeDisposable()
    /**
     * At most one destination symbol, always on the phone map's SymbolManager.
     */
    private var destinationSymbol: Symbol? = null
    /**
     * With inPreview, decides whether location updates move the phone camera.
     */
    private var followUser = true
    private var inPreview = false
    /**
     * Set by the location subscription and by updateAppMapZoom; setCamera(null) falls back to it.
     */
    private var lastLocation: Location? = null
    private var androidAutoZoomLevel = ANDROID_AUTO_ZOOM
    private var androidAutoPadding = DoubleArray(4)
    private val reviewedPinsCache = LinkedHashMap<String, ReviewedPin>()

    override fun setCamera(initLocation: Location?) {
        // Uses the given location, otherwise the last known one; if both are null, the camera
        // stays where it is. The zoom is DEFAULT_ZOOM (15).
        val location = initLocation ?: lastLocation ?: return
        maps[PHONE_MAP]?.mapboxMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(MapLatLng(location.latitude, location.longitude), DEFAULT_ZOOM)
        )
    }

    override fun addAllMarkers(list: List<StandingWarningViewData>, warningType: Int) {
        // The delete runs at once rather than posted; a posted delete would run after the adds
        // below and wipe the new markers.
        deleteAllMarkers(warningType, false)
        list.forEach { addMarker(it, warningType) }
    }

    override fun addMarker(item: StandingWarningViewData, warningType: Int) {
        // Without a loaded map of this type, the pin is dropped and not queued.
        val holder = maps[warningType] ?: return
        // An existing symbol for the same pin id is deleted first, so a pin never gets two
        // symbols.
        holder.markers.remove(item.pinId)?.let { holder.symbolManager.delete(it.first) }
        // The pin id travels in the symbol's data so the click listener in initialize can map a
        // tapped symbol back to its pin.
        val data = JsonObject().apply { addProperty(PIN_ID, item.pinId) }
        val symbol = holder.symbolManager.create(
            SymbolOptions()
                .withLatLng(MapLatLng(item.location.latitude, item.location.longitude))
                .withIconImage(iconName(holder.style, item.mapIcon))
                .withTextField(resourceProvider.loadString(item.warningTypeNameResId))
                .withData(data)
        )
        holder.markers[item.pinId] = symbol to item
    }

    override fun deleteAllMarkers(warningType: Int, withDelay: Boolean) {
        // The holder is looked up when the lambda runs, so a posted delete acts on the holder that
        // exists at that moment.
        val delete = {
            maps[warningType]?.let {
                it.symbolManager.delete(it.markers.values.map { marker -> marker.first })
                it.markers.clear()
            }
        }
        // Queued behind the posts already waiting, so markers added by an earlier post go first.
        if (withDelay) handler.post { delete() } else delete()
    }

    override fun setMapStyle(style: Int) {
        val holder = maps[PHONE_MAP] ?: return
        // The holder keeps its old style until the new one has loaded.
        holder.mapboxMap.setStyle(styleBuilder(style)) { loaded -> holder.style = loaded }
    }

    override fun updateMarker(
        pinId: String,
        newType: Int,
        newSubType: Int?,
        mapIcon: Int,
        warningTypeResId: Int?,
        forceUpdate: Boolean,
        ignored: Boolean,
        useHandler: Boolean
    ) {
        // Runs over every holder, because the same pin id can be shown on the phone map and the
        // Auto map at once.
        val update = {
            maps.values.forEach { holder ->
                holder.markers[pinId]?.let { (symbol, item) ->
                    if (forceUpdate || item.warningType != newType || item.warningSubtype != newSubType || item.ignored != ignored) {
                        // A null subtype or name resource keeps the stored value. The check above
                        // still counts a null newSubType as a change whenever the stored subtype
                        // is set, so such calls always redraw the symbol.
                        val updated = item.copy(
                            mapIcon = mapIcon,
                            warningType = newType,
                            warningSubtype = newSubType ?: item.warningSubtype,
                            ignored = ignored,
                            warningTypeNameResId = warningTypeResId ?: item.warningTypeNameResId
                        )
                        // The icon is always replaced by mapIcon, even when only the type or
                        // ignored flag changed.
                        symbol.iconImage = iconName(holder.style, mapIcon)
                        symbol.textField = resourceProvider.loadString(updated.warningTypeNameResId)
                        holder.symbolManager.update(symbol)
                        holder.markers[pinId] = symbol to updated
                    }
                }
            }
        }
        if (useHandler) handler.post { update() } else update()
    }

    override fun initialize(
        mapView: MapView,
        onGuiClick: (item: StandingWarningViewData) -> Unit,
        warningType: Int,
        onCameraUpdate: ((mapboxMap: MapboxMap, style: Style) -> Unit)?
    ) {
        // The phone map is stored under PHONE_MAP whatever warningType is passed; warningType only
        // picks the style.
        loadMap(mapView, PHONE_MAP, styleBuilder(warningType)) { mapboxMap, style, symbolManager ->
            symbolManager.addClickListener { symbol ->
                val pinId = symbol.data?.asJsonObject?.get(PIN_ID)?.asString
                // Symbols without a pin id, such as the destination, find no entry and trigger no
                // callback. Returning true marks the click as handled.
                maps[PHONE_MAP]?.markers?.get(pinId)?.let { onGuiClick(it.second) }
                true
            }
            // The location component needs the loaded style, so it is activated only inside this
            // callback.
            mapboxMap.locationComponent.activateLocationComponent(context, style)
            mapboxMap.locationComponent.isLocationComponentEnabled = true
            disposables.add(locationManager.observeLocation().subscribe({ location ->
                lastLocation = location
                mapboxMap.locationComponent.forceLocationUpdate(location)
                // lastLocation is updated on every fix, but the camera follows only while
                // following and not previewing.
                if (followUser && !inPreview) setCamera(location)
            }, { error -> Timber.w(error, "Location updates stopped") }))
            onCameraUpdate?.invoke(mapboxMap, style)
        }
    }

    override fun initializeAndroidAuto(
        mapView: MapView,
        warningType: Int,
        onCameraUpdate: ((mapboxMap: MapboxMap, style: Style) -> Unit)?
    ) {
        // Stored under warningType, while the Auto camera methods look up ANDROID_AUTO_MAP (2), so
        // they only reach a map loaded with 2.
        loadMap(mapView, warningType, styleBuilder(warningType)) { mapboxMap, style, _ ->
            onCameraUpdate?.invoke(mapboxMap, style)
        }
    }

    override fun initializeReviewWarnings(
        mapView: MapView,
        warningType: Int,
        onAnnotationUpdate: ((mapboxMap: MapboxMap, annotationManager: SymbolManager) -> Unit)?
    ) {
        // The review map gets no MapHolder and no overlap settings; marker and camera methods that
        // use maps do not reach it.
        mapView.getMapAsync { mapboxMap ->
            mapboxMap.setStyle(styleBuilder(warningType)) { style ->
                onAnnotationUpdate?.invoke(mapboxMap, SymbolManager(mapView, mapboxMap, style))
            }
        }
    }

    override fun clearPreview() {
        // Empties the preview routes but keeps the layer; nothing happens before setPreviewZoom
        // has created the source.
        maps[PHONE_MAP]?.style?.getSourceAs(PREVIEW_SOURCE)?.setGeoJson(FeatureCollection.fromFeatures(emptyList()))
    }

    override fun addDestinationMarker(pos: LatLng) {
        val holder = maps[PHONE_MAP] ?: return
        // The old destination is removed first, so only one is ever drawn.
        removeDestinationMarker()
        destinationSymbol = holder.symbolManager.create(
            SymbolOptions()
                .withLatLng(MapLatLng(pos.latitude, pos.longitude))
                .withIconImage(iconName(holder.style, PinV3.getPinImage(DESTINATION_TYPE, null, true)))
        )
    }

    override fun removeMarker(pinUuid: String) {
        // Removes the pin from every map that shows it; an unknown id changes nothing.
        maps.values.forEach { holder ->
            holder.markers.remove(pinUuid)?.let { holder.symbolManager.delete(it.first) }
        }
    }

    override fun removeDestinationMarker() {
        // Cleared even when no phone map exists, so a later addDestinationMarker starts fresh.
        destinationSymbol?.let { maps[PHONE_MAP]?.symbolManager?.delete(it) }
        destinationSymbol = null
    }

    override fun setPreviewState(needShow: Boolean) {
        // Only read by the location subscription, which skips camera moves while this is true.
        inPreview = needShow
    }

    override fun getAcceptedWarnings(): List<Int> {
        val accepted = mutableListOf<Int>()
        // With both kinds of alert enabled the result is [1, 2, 3, 4, 6, 7]; with neither it is
        // empty.
        if (speedCameraRepository.areMapAlertsEnabled()) accepted += SPEED_CAMERA_TYPES
        if (roadHazardRepository.areMapAlertsEnabled()) accepted += ROAD_HAZARD_TYPES
        return accepted
    }

    /**
     * Avoiding tolls and ferries gives "toll,ferry"; with no option enabled the result is "".
     */
    override fun getDirectionExclusions(): String = listOfNotNull(
        EXCLUDE_MOTORWAY.takeIf { navigationSettingsRepository.isAvoidFreewaysEnabled() },
        EXCLUDE_TOLL.takeIf { navigationSettingsRepository.isAvoidTollsEnabled() },
        EXCLUDE_FERRY.takeIf { navigationSettingsRepository.isAvoidFerriesEnabled() }
    ).joinToString(",")

    override fun setPreviewZoom(routes: List<DirectionsRoute>) {
        val holder = maps[PHONE_MAP] ?: return
        // Route geometry is decoded as polyline with precision 6; routes without geometry are
        // skipped.
        val lines = routes.mapNotNull { route -> route.geometry()?.let { LineString.fromPolyline(it, 6) } }
        // The source and its round-capped line layer are created on the first call only; later
        // calls reuse the source.
        val source = holder.style.getSourceAs(PREVIEW_SOURCE) ?: GeoJsonSource(PREVIEW_SOURCE).also {
            holder.style.addSource(it)
            holder.style.addLayer(
                LineLayer(PREVIEW_LAYER, PREVIEW_SOURCE).withProperties(
                    PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                    PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                    PropertyFactory.lineWidth(ROUTE_LINE_WIDTH)
                )
            )
        }
        // All routes are replaced at once; an empty route list clears the preview lines.
        source.setGeoJson(FeatureCollection.fromFeatures(lines.map { Feature.fromGeometry(it) }))
        val points = lines.flatMap { it.coordinates() }
        // Bounds need at least two points, so with no routes or a single point the camera does not
        // move.
        if (points.size > 1) {
            val bounds = LatLngBounds.Builder().includes(points.map { MapLatLng(it.latitude(), it.longitude()) }).build()
            // Leaves 100 pixels of padding on every side of the routes.
            holder.mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, PREVIEW_PADDING, PREVIEW_PADDING, PREVIEW_PADDING, PREVIEW_PADDING))
        }
    }

    /**
     * Copies the current position, so target, zoom and bearing stay; only the padding changes, in
     * the order left, top, right, bottom.
     */
    override fun setCameraTopPadding(mapboxMap: MapboxMap, topPadding: Double) {
        mapboxMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder(mapboxMap.cameraPosition).padding(0.0, topPadding, 0.0, 0.0).build()
            )
        )
    }

    /**
     * lastLocation is updated even when the camera is not following; when it is, it zooms to
     * NAVIGATION_ZOOM (17).
     */
    override fun updateAppMapZoom(newLocation: Location) {
        lastLocation = newLocation
        if (followUser) {
            maps[PHONE_MAP]?.mapboxMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(MapLatLng(newLocation.latitude, newLocation.longitude), NAVIGATION_ZOOM)
            )
        }
    }

    override fun updateAndroidAutoCameraPadding(padding: DoubleArray) {
        androidAutoPadding = padding
        // The padding is stored even when no Auto map is loaded yet.
        maps[ANDROID_AUTO_MAP]?.mapboxMap?.let {
            it.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder(it.cameraPosition).padding(padding).build()))
        }
    }

    override fun setFollowUserWithCamera(followUser: Boolean, fromBackground: Boolean, reason: String) {
        this.followUser = followUser
        // Moves to lastLocation at once unless the switch comes from the background; turning
        // following off leaves the camera where it is.
        if (followUser && !fromBackground) setCamera(null)
    }

    override fun updateAndroidAutoStyle(mapboxMap: MapboxMap, style: Int) {
        // Every holder sharing this MapboxMap instance, matched by identity, gets the new style,
        // so later icons go into it.
        mapboxMap.setStyle(styleBuilder(style)) { loaded ->
            maps.values.filter { it.mapboxMap === mapboxMap }.forEach { it.style = loaded }
        }
    }

    override fun shouldTrackUser(): Boolean = followUser

    override fun disposeLocationListener(isDispose: Boolean) {
        // Clearing ends current location updates but lets the container accept new subscriptions.
        if (isDispose) disposables.clear()
    }

    override fun updateAndroidAutoCamera(newLocation: Location, padding: DoubleArray) {
        androidAutoPadding = padding
        // Builds the position from scratch: target and bearing come from the fix, and the zoom is
        // androidAutoZoomLevel (16 until set).
        maps[ANDROID_AUTO_MAP]?.mapboxMap?.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(MapLatLng(newLocation.latitude, newLocation.longitude))
                    .zoom(androidAutoZoomLevel)
                    .bearing(newLocation.bearing.toDouble())
                    .padding(padding)
                    .build()
            )
        )
    }

    override fun addPin(newPin: ReviewPin, mapboxMap: MapboxMap, annotationManager: SymbolManager) {
        // Without a loaded style no icon can be added, so nothing is drawn.
        val style = mapboxMap.style ?: return
        // Clears the manager first, so the review map shows only one pin.
        annotationManager.deleteAll()
        // Coordinates are [longitude, latitude].
        val coordinates = newPin.pinDetails.location.coordinates
        // Coordinates come as [longitude, latitude], so [13.4, 52.5] becomes latitude 52.5 and
        // longitude 13.4.
        val position = MapLatLng(coordinates[1], coordinates[0])
        annotationManager.create(
            SymbolOptions()
                .withLatLng(position)
                .withIconImage(iconName(style, PinV3.getPinImage(newPin.reportedType, newPin.reportedSubtype, true)))
        )
        mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, DEFAULT_ZOOM))
    }

    override fun putReviewedPinsOnCache(reviewedPins: List<ReviewedPin>) {
        // An entry for a pin id that is already cached replaces the old one.
        reviewedPins.forEach { reviewedPinsCache[it.pinId] = it }
    }

    override fun setAndroidAutoZoomLevel(zoomLevel: Double) {
        androidAutoZoomLevel = zoomLevel
    }

    private fun loadMap(
        mapView: MapView,
        warningType: Int,
        styleBuilder: Style.Builder,
        onLoaded: (MapboxMap, Style, SymbolManager) -> Unit
    ) {
        mapView.getMapAsync { mapboxMap ->
            mapboxMap.setStyle(styleBuilder) { style ->
                val symbolManager = SymbolManager(mapView, mapboxMap, style).apply {
                    // Overlap is allowed so pins close together are all drawn rather than hidden
                    // by label collision.
                    iconAllowOverlap = true
                    textAllowOverlap = true
                }
                // The holder is registered before onLoaded runs, so the callbacks and later calls
                // can find it through maps.
                maps[warningType] = MapHolder(mapboxMap, style, symbolManager)
                onLoaded(mapboxMap, style, symbolManager)
            }
        }
    }

    // The style is named by the theme resource it draws with.
    private fun styleBuilder(style: Int) = Style.Builder().fromUri(STYLE_URI_PREFIX + style)

    // Each drawable is added to the style once, under its resource id.
    private fun iconName(style: Style, drawableRes: Int): String {
        // The image name is the resource id as text: id 42 gives "42".
        val name = drawableRes.toString()
        if (style.getImage(name) == null) {
            // If the drawable cannot be loaded, the name is still returned, but the style has no
            // image under it.
            resourceProvider.loadDrawable(drawableRes)?.let { style.addImage(name, it.toBitmap()) }
        }
        return name
    }

    /**
     * Gives null when the source is missing or is not a GeoJsonSource.
     */
    private fun Style.getSourceAs(id: String) = getSource(id) as? GeoJsonSource

    companion object {
        const val PHONE_MAP = 1
        const val ANDROID_AUTO_MAP = 2
        private const val PIN_ID = "pinId"
        private const val DESTINATION_TYPE = -1
        private const val STYLE_URI_PREFIX = "style://"
        private const val PREVIEW_SOURCE = "preview-routes-source"
        private const val PREVIEW_LAYER = "preview-routes-layer"
        private const val ROUTE_LINE_WIDTH = 6f
        private const val PREVIEW_PADDING = 100
        private const val DEFAULT_ZOOM = 15.0
        private const val NAVIGATION_ZOOM = 17.0
        private const val ANDROID_AUTO_ZOOM = 16.0
        private const val EXCLUDE_MOTORWAY = "motorway"
        private const val EXCLUDE_TOLL = "toll"
        private const val EXCLUDE_FERRY = "ferry"
        private val SPEED_CAMERA_TYPES = listOf(1)
        private val ROAD_HAZARD_TYPES = listOf(2, 3, 4, 6, 7)
    }
}
