/*
 * Redraws the map marker of each reviewed pin with the image and text looked up for its type and
 * subtype. Only after all markers are updated does it clear the review notification.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.models.warnings.PinV3
import app.review.pin.ReviewedPin

internal class MapLibrePresenterRedrawReviewedMarkers(private val reviewedPins: MutableList<ReviewedPin>, private val presenter: MapLibrePresenter) : Function0<Unit> {
  override fun invoke() {
    for (it in reviewedPins) {
      val image = PinV3.getPinImage(it.type, it.subType, true)
      val name = PinV3.getPinText(it.type, it.subType)
      presenter.mapHelper.updateMarker(it.pinId, it.type, it.subType, image, name, true)
    }
    presenter.reviewRepository.clearReviewNotification()
  }
}
