package preventive

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The way-data backend of the preventive warnings: the ways around a way or a location, each with
 * its speed limit and neighbours.
 */
interface PreventiveWarningApi {
    @GET("preventive/wayDetails/{wayId}")
    suspend fun getWayDetailsById(@Path("wayId") wayId: String): WayDetailsResponse

    @GET("preventive/wayDetails")
    suspend fun getWayDetailsByLocation(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
    ): WayDetailsResponse
}
