package com.cyrinia.app.utils.network.review

import io.reactivex.x_2
import app.review.pin.ReviewPinResponse
import app.review.pin.ReviewPinsRequest
import app.review.pin.ReviewPinsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ReviewService {
    /**
     * Same path as the fetch; only the HTTP method differs.
     */
    @POST("review/pins")
    fun postReviewedPins(@Body body: ReviewPinsRequest): x_2<ReviewPinResponse>

    @GET("review/pins")
    fun fetchReviewPins(): x_2<ReviewPinsResponse>
}
