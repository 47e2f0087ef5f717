package alpaca

import analytics.alpaca.AlpacaRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Alpaca event upload. Its Retrofit has no call adapter, so the call is a suspend function.
 */
interface AlpacaApi {
    @POST("events")
    suspend fun send(@Body request: AlpacaRequest)
}
