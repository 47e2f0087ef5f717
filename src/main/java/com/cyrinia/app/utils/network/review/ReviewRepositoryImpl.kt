/*
 * Implements the review repository over the Retrofit review service, parked device data,
 * preferences and the system notification manager. The two network methods subscribe to RxJava
 * Singles and report results only through success callbacks. Failures are logged with Timber and
 * not passed back to the caller. Warning categorization is a boolean preference stored under one
 * key that the setter and getter share.
 */
package com.cyrinia.app.utils.network.review

import android.app.NotificationManager
import android.content.Context
import android.location.Location
import com.cyrinia.app.utils.device.ParkedDeviceRepository
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.review.pin.ReviewPin
import app.review.pin.ReviewPinsRequest
import app.review.pin.ReviewedPin
import app.preferences.PreferenceManager
import timber.log.Timber

class ReviewRepositoryImpl @Inject constructor(
    private val reviewService: ReviewService,
    private val parkedRepository: ParkedDeviceRepository,
    private val preferenceManager: PreferenceManager,
    private val context: Context
) : ReviewRepository {

    override fun clearReviewNotification() {
        // Parked devices are reset before the notification with id 8 is cancelled, so clearing
        // covers both the stored state and what the user sees.
        parkedRepository.resetParkedDevices()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(8)
    }

    override fun setReviewWarningCategorizationEnabled(enabled: Boolean) {
        preferenceManager.putBoolean("review_warning_categorization", enabled)
    }

    override fun sendReviewedPins(
        reviewedPins: List<ReviewedPin>,
        userLocation: Location,
        onSuccess: () -> Unit
    ) {
        // Declared before the subscription is assigned so that both callbacks can refer to it and
        // dispose it.
        var disposable: Disposable? = null
        val latitude = userLocation.latitude
        val longitude = userLocation.longitude

        // Arguments are passed longitude first, then latitude. The response body is ignored, and
        // on error onSuccess is not called.
        disposable =
            reviewService.postReviewedPins(ReviewPinsRequest(longitude, latitude, reviewedPins))
                .subscribe({ response ->
                    onSuccess()
                    disposable?.dispose()
                }, { error ->
                    disposable?.dispose()
                    Timber.e("qqq review pins error: ${error.localizedMessage}")
                })
    }

    override fun getReviewPins(onSuccess: (List<ReviewPin>) -> Unit) {
        var disposable: Disposable? = null
        disposable = reviewService.fetchReviewPins()
            .subscribe({ response ->
                val reviewPinsList = response.data.toMutableList()
                // Drops pins that lack a location or an id, so three fetched pins with one null
                // location yield two.
                reviewPinsList.removeAll { it.pinDetails.location == null}
                reviewPinsList.removeAll { it.pinId == null }
                onSuccess(reviewPinsList)
                disposable?.dispose()
            }, { error ->
                disposable?.dispose()
                Timber.e("qqq review pins error: ${error.localizedMessage}")
            })
    }

    override fun shouldShowReviewWarnings(): Boolean {
        val latestParkedDevice = parkedRepository.getLatestParkedDevice()
        // False when there is no latest parked device.
        return latestParkedDevice?.shouldShowReviewWarnings() ?: false
    }

    override fun isReviewWarningCategorizationEnabled(): Boolean {
        // Defaults to true until the setter has stored a value.
        return preferenceManager.getBoolean("review_warning_categorization", true)
    }
}
