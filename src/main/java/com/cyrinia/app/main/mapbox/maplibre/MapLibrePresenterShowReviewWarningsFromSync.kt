/*
 * Shows review warnings from a review-pins-loaded event, passing the event's pin list to the view
 * each time it is invoked.
 */
package com.cyrinia.app.main.mapbox.maplibre

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.presenter.BasePresenterImpl.ViewHolder

class MapLibrePresenterShowReviewWarningsFromSync(
    val event: WarningEvent.ReviewPinsLoaded
): Function1<ViewHolder<out MapLibreContract.View>, Unit> {
    override fun invoke(viewHolder: ViewHolder<out MapLibreContract.View>) {
        viewHolder.view.showReviewWarnings(event.reviewPins)
    }
}
