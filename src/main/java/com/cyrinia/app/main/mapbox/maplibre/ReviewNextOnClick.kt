/*
 * Click action that asks the fragment to move on to the next review.
 */
package com.cyrinia.app.main.mapbox.maplibre

internal class ReviewNextOnClick(
    private val fragment: MapLibreFragment
) : () -> Unit {

    override fun invoke() {
        fragment.onNextReview()
    }
}
