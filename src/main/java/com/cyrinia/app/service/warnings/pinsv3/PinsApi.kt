package com.cyrinia.app.service.warnings.pinsv3

import io.reactivex.Flowable
import io.reactivex.Single
import app.pins.PinListResponse
import app.pins.PinRequest
import app.pins.PinResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit API interface for fetching and reporting pins.
 */
interface PinsApi {

    /**
     * Fetches pins for the given latitude and longitude.
     */
    @GET("pins")
    fun fetchPins(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
    ): Flowable<PinListResponse>

    /**
     * Reports a pin to the backend.
     *
     * @param values payload describing the pin to be reported
     */
    @POST("report/pin")
    fun reportPin(
        @Body values: PinRequest
    ): Single<PinResponse>
}
