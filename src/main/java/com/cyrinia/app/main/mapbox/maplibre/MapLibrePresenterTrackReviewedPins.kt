/*
 * For a given location, sends one tracking record per reviewed pin, each built by the presenter
 * from that pin and the location.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.location.Location
import app.review.pin.ReviewedPin

internal class MapLibrePresenterTrackReviewedPins(private val reviewedPins: MutableList<ReviewedPin>, private val presenter: MapLibrePresenter) : Function1<Location, Unit> {
  override fun invoke(p1: Location) {
    for (it in reviewedPins) {
      presenter.eventReviewedPins.track(presenter.createReviewPinData(it, p1))
    }
  }
}
