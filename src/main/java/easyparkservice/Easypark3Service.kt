/*
 * Retrofit suspend POST that sends a StartParkingRequest as the request body and returns the raw
 * Response, so callers see status and body.
 */
package easyparkservice

import easyparkmodel.StartParkingRequest
import easyparkmodel.StartParkingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Starts an EasyPark parking.
 */
interface Easypark3Service {
    @POST("parkings")
    suspend fun startParking(@Body startParkingRequest: StartParkingRequest): Response<StartParkingResponse>
}
