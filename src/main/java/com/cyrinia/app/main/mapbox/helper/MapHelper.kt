/*
 * Declares the map operations the app runs on a Mapbox MapView. These cover setup for the phone
 * screen, Android Auto and pin review, and adding, updating and removing markers filtered by a
 * warning type. They also cover destination and route-preview handling, and camera follow, zoom
 * and padding control. Each initialize variant takes the MapView and an optional callback that
 * receives the MapboxMap together with its Style or SymbolManager. Later calls such as
 * setCameraTopPadding, updateAndroidAutoStyle and addPin take those same objects as arguments.
 */
package com.cyrinia.app.main.mapbox.helper

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.cyrinia.app.models.warnings.StandingWarningViewData
import app.review.pin.ReviewPin
import app.review.pin.ReviewedPin

interface MapHelper {

    fun setCamera(initLocation: Location? = null)

    /**
     * warningType defaults to 1 here and in the other marker calls. Implementations inherit these
     * defaults because Kotlin forbids an override from redeclaring them.
     */
    fun addAllMarkers(
        list: List<StandingWarningViewData>,
        warningType: Int = 1
    )

    fun addMarker(
        item: StandingWarningViewData,
        warningType: Int = 1
    )

    fun deleteAllMarkers(
        warningType: Int = 1,
        withDelay: Boolean = true,
    )

    fun setMapStyle(style: Int)

    /**
     * Only pinId, newType, newSubType and mapIcon are required, and newSubType may be null. To set
     * one later flag while leaving the earlier ones at their defaults, callers must use named
     * arguments.
     */
    fun updateMarker(
        pinId: String,
        newType: Int,
        newSubType: Int?,
        mapIcon: Int,
        warningTypeResId: Int? = null,
        forceUpdate: Boolean = false,
        ignored: Boolean = false,
        useHandler: Boolean = true
    )

    /**
     * onGuiClick receives the tapped warning. onCameraUpdate is nullable, so a caller can pass
     * null to skip it.
     */
    fun initialize(
        mapView: MapView,
        onGuiClick: (item: StandingWarningViewData) -> Unit,
        warningType: Int,
        onCameraUpdate: ((mapboxMap: MapboxMap, style: Style) -> Unit)?
    )

    fun initializeAndroidAuto(
        mapView: MapView,
        warningType: Int,
        onCameraUpdate: ((mapboxMap: MapboxMap, style: Style) -> Unit)?
    )

    fun initializeReviewWarnings(
        mapView: MapView,
        warningType: Int,
        onAnnotationUpdate: ((mapboxMap: MapboxMap, annotationManager: SymbolManager) -> Unit)?
    )

    fun clearPreview()

    /**
     * The position is Google Maps' LatLng type, not the Mapbox one, so callers must build that
     * type.
     */
    fun addDestinationMarker(pos: LatLng)

    fun removeMarker(pinUuid: String)

    fun removeDestinationMarker()

    fun setPreviewState(needShow: Boolean = false)

    fun getAcceptedWarnings(): List<Int>

    fun getDirectionExclusions(): String

    fun setPreviewZoom(routes: List<DirectionsRoute>)

    fun setCameraTopPadding(
        mapboxMap: MapboxMap,
        topPadding: Double
    )

    fun updateAppMapZoom(newLocation: Location)

    fun updateAndroidAutoCameraPadding(padding: DoubleArray)

    fun setFollowUserWithCamera(
        followUser: Boolean,
        fromBackground: Boolean,
        reason: String = ""
    )

    fun updateAndroidAutoStyle(
        mapboxMap: MapboxMap,
        style: Int
    )

    fun shouldTrackUser(): Boolean

    fun disposeLocationListener(isDispose: Boolean)

    fun updateAndroidAutoCamera(newLocation: Location, padding: DoubleArray)

    fun addPin(
        newPin: ReviewPin,
        mapboxMap: MapboxMap,
        annotationManager: SymbolManager
    )
    fun setAndroidAutoZoomLevel(zoomLevel: Double)

    fun putReviewedPinsOnCache(reviewedPins: List<ReviewedPin>)
}
