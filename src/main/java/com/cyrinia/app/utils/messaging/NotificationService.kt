/*
 * Retrofit API that posts the device push token to the backend's registration endpoint.
 */
package com.cyrinia.app.utils.messaging

import io.reactivex.Completable
import push.PushTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationService {

    @POST("user/registerPushToken")
    fun registerPushToken(
        @Body request: PushTokenRequest
    ): Completable
}
