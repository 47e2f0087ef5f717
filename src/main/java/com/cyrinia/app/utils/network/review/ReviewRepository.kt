/*
 * Contract for review data: clearing the review notification, sending and fetching review pins
 * through success callbacks, and reading or writing review warning settings.
 */
package com.cyrinia.app.utils.network.review

import android.location.Location
import app.review.pin.ReviewPin
import app.review.pin.ReviewedPin

interface ReviewRepository {
    fun clearReviewNotification()
    fun setReviewWarningCategorizationEnabled(enabled: Boolean)
    fun sendReviewedPins(reviewedPins: List<ReviewedPin>, userLocation: Location, onSuccess: () -> Unit)
    fun getReviewPins(onSuccess: (List<ReviewPin>) -> Unit)
    fun shouldShowReviewWarnings(): Boolean
    fun isReviewWarningCategorizationEnabled(): Boolean
}
