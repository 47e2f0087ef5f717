/*
 * Callback that takes a map and its symbol manager, stores both on the fragment, and only then
 * asks the presenter to add the review-warnings pin for currentPin using them.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import app.review.pin.ReviewPin

internal class ReviewWarningsPinAdd(
    private val fragment: MapLibreFragment,
    private val currentPin: ReviewPin) : (MapboxMap, SymbolManager) -> Unit {

    override fun invoke(mapboxMap: MapboxMap, symbolManager: SymbolManager) {
        fragment.mapReviewWarnings = mapboxMap
        fragment.symbolManagerReviewWarnings = symbolManager
        fragment.presenter.addPinReviewWarnings(currentPin, mapboxMap, symbolManager)
    }
}
