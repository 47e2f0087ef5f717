/*
 * Sends tracking data through TrackingApi and calls onSuccess only when the request completes.
 */
package com.cyrinia.app.utils.network.tracking

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber
import tracking.Tracking

class TrackingRepositoryImpl @Inject constructor(
    private val locationService: TrackingApi,
) : TrackingRepository {

    override fun sendTrackingData(trackingData: Tracking, onSuccess: () -> Unit) {
        // The disposable is held in a local var, so the success callback can dispose of its own
        // subscription.
        var disposable: Disposable? = null
        disposable = locationService.postTrackingData(trackingData).subscribe(
            {
                onSuccess()
                Timber.d("qqq /log/userMetrics send data success")
                disposable?.dispose()
                disposable = null
            },
            {
                // Errors are only logged, and onSuccess is not called.
                Timber.e("qqq /log/userMetrics error: ${it.localizedMessage}")
            }
        )
    }
}
