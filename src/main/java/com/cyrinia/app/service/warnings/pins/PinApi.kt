/*
 * Retrofit calls for pins. createPin POSTs a string map to pins and emits the returned Pin.
 * ratePinUp POSTs to pins/{pinId}/rating/up and only completes.
 */
package com.cyrinia.app.service.warnings.pins

import com.cyrinia.app.models.warnings.Pin
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PinApi {
    @POST("pins")
    fun createPin(@Body values: Map<String, String>): Single<Pin>

    @POST("pins/{pinId}/rating/up")
    fun ratePinUp(@Path("pinId") pinId: Long, @Body values: Map<String, String>): Completable
}
