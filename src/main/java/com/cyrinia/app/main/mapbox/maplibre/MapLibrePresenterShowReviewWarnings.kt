/*
 * Shows the pin list captured at construction as review warnings in the view, passing it through
 * unchanged.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder
import app.review.pin.ReviewPin

class MapLibrePresenterShowReviewWarnings(
    private val pinsToReview: List<ReviewPin>
): Function1<ViewHolder<out MapLibreContract.View>, Unit> {
    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.showReviewWarnings(pinsToReview)
    }
}
