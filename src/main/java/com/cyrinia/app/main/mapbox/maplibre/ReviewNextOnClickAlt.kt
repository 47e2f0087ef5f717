/*
 * Does the same as ReviewNextOnClick: each click calls the fragment's onNextReview.
 */
package com.cyrinia.app.main.mapbox.maplibre

internal class ReviewNextOnClickAlt(
    private val fragment: MapLibreFragment
) : () -> Unit {

    override fun invoke() {
        fragment.onNextReview()
    }
}
