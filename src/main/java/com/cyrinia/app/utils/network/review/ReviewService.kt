/*
 * Retrofit endpoints for review pins, returned as RxJava Singles: a POST sends reviewed pins and a
 * GET fetches pins, both on the same review/pins path.
 */
package com.cyrinia.app.utils.network.review

import io.reactivex.Single
import app.review.pin.ReviewPinResponse
import app.review.pin.ReviewPinsRequest
import app.review.pin.ReviewPinsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ReviewService {
    @POST("review/pins")
    fun postReviewedPins(@Body body: ReviewPinsRequest): Single<ReviewPinResponse>

    @GET("review/pins")
    fun fetchReviewPins(): Single<ReviewPinsResponse>
}
