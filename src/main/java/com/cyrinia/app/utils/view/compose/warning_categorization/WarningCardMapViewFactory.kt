/*
 * Builds a Mapbox MapView from options read from the context's attributes. It turns on texture
 * mode and turns off zoom, rotate and scroll gestures, so the user cannot move the map.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import android.content.Context
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMapOptions

private object WarningCardMapViewFactory : Function1<Context, MapView> {
    override fun invoke(context: Context): MapView = MapView(context, MapboxMapOptions.createFromAttributes(context).apply {
        textureMode(true)
        zoomGesturesEnabled(false)
        rotateGesturesEnabled(false)
        scrollGesturesEnabled(false)
    })
}
