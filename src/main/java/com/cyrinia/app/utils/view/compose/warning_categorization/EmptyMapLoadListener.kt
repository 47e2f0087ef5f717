/*
 * A map-load callback that does nothing when a map loads.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

import com.mapbox.mapboxsdk.maps.MapView

internal object EmptyMapLoadListener : (MapView) -> Unit {
    override fun invoke(mapView: MapView) {
    }
}
