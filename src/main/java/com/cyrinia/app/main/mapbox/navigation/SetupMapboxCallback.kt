/*
 * Builds the navigation camera from the map and from impl's navigation and location component,
 * then runs the success callback and sets the start location.
 */
package com.cyrinia.app.main.mapbox.navigation

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.services.android.navigation.ui.v5.camera.NavigationCamera

internal class SetupMapboxCallback(
    private val impl: NavigationHelperImpl,
    private val mapboxMap: MapboxMap,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke(): Unit {
        // Both fields must be set before invoking, or !! throws.
        val navigation = impl.navigation!!

        val locationComponent = impl.locationComponent!!

        impl.navigationCamera = NavigationCamera(
            mapboxMap,
            navigation,
            locationComponent
        )
        // The callback runs before setStartLocation is called.
        onSuccess.invoke()
        impl.setStartLocation()
        return Unit
    }
}
