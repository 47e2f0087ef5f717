/*
 * Declares the Retrofit endpoint that asks the server for map markers inside a bounding box,
 * sending the device's current position, speed and heading along with it and returning the answer
 * as a MarkerDelta stream.
 */
package com.cyrinia.app.service.warnings.combined

import com.cyrinia.app.models.warnings.MarkerDelta
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface CombinedPinApi {

    /**
     * Retrofit leaves a null nextPageToken out of the query string, while every other argument is
     * always sent in its default toString form.
     */
    @GET("combined-pins")
    fun fetchCombinedPins(@Query("north-latitude") northLatitude: Double,
                          @Query("west-longitude") westLongitude: Double,
                          @Query("south-latitude") southLatitude: Double,
                          @Query("east-longitude") eastLongitude: Double,
                          @Query("speed") speed: Float,
                          @Query("direction") direction: Float,
                          @Query("latitude") latitude: Double,
                          @Query("longitude") longitude: Double,
                          @Query("nextPageToken") nextPageToken: String?): Observable<MarkerDelta>

}
