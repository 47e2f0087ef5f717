/*
 * Retrofit suspend GET for EasyPark parking areas near a position, given as string coordinates;
 * callers get the raw Response with its status.
 */
package easyparkservice

import easyparkmodel.ParkingAreaDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * EasyPark's parking areas at a position.
 */
interface Easypark2Service {
    @GET("parking-areas")
    suspend fun getParkingAreas(
        @Query("longitude") longitude: String,
        @Query("latitude") latitude: String
    ): Response<List<ParkingAreaDto>>
}
