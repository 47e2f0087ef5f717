/*
 * Builds the Android Auto navigation camera from the map and from the navigation and location
 * component on impl, then runs the callback and sets the start location.
 */
package com.cyrinia.app.main.mapbox.navigation

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.services.android.navigation.ui.v5.camera.NavigationCamera

internal class SetupAndroidAutoCallback(
    private val impl: NavigationHelperImpl,
    private val mapboxMap: MapboxMap,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke(): Unit {
        // Both fields must be set before invoking, or !! throws.
        val navigation = impl.navigationAndroidAuto!!

        val locationComponent = impl.locationComponentAndroidAuto!!

        impl.navigationCameraAndroidAuto = NavigationCamera(
            mapboxMap,
            navigation,
            locationComponent
        )

        onSuccess.invoke()
        impl.setStartLocation()
        return Unit
    }
}
