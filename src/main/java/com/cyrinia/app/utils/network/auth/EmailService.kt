/*
 * Retrofit endpoints for the account email, each giving a single-response Rx stream: starting a
 * change with an email and password, updating the email, and checking whether an address is
 * already registered.
 */
package com.cyrinia.app.utils.network.auth

import app.auth.model.EmailConfirmResponse
import app.auth.model.EmailExistResponse
import app.auth.request.EmailPasswordRequest
import app.auth.request.UpdateEmailBodyRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface EmailService {

    @POST("user/email/change")
    fun changeEmail(
        @Body request: EmailPasswordRequest
    ): Single<EmailConfirmResponse>

    /**
     * Same path as changeEmail, but sent as PATCH with a different body type.
     */
    @PATCH("user/email/change")
    fun updateEmail(
        @Body request: UpdateEmailBodyRequest
    ): Single<EmailConfirmResponse>

    @GET("user/email/exists")
    fun checkEmailExists(@Query("email") email: String): Single<EmailExistResponse>

}
