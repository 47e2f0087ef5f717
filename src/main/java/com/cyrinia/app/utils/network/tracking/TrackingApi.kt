/*
 * Retrofit interface that posts a Tracking object to the user metrics logging endpoint.
 */
package com.cyrinia.app.utils.network.tracking

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import tracking.Tracking

interface TrackingApi {
    @POST("/log/userMetrics")
    fun postTrackingData(@Body trackingData: Tracking): Completable
}
