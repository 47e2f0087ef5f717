/*
 * Retrofit endpoint that POSTs a RegisterRequest to the login path and returns one
 * RegisterResponse.
 */
package com.cyrinia.app.utils.network.auth

import app.auth.model.RegisterRequest
import app.auth.model.RegisterResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {


    @POST("auth/login")
    fun login(@Body requestBody: RegisterRequest): Single<RegisterResponse>

}
