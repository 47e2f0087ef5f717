/*
 * Retrofit endpoint that sends login data as a PATCH to the login path and gets a fresh login
 * response.
 */
package com.cyrinia.app.utils.network.auth

import app.auth.model.LoginRequest
import app.auth.model.LoginResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.PATCH

interface LoginRefreshService {

    @PATCH("auth/login")
    fun refreshLogin(@Body request: LoginRequest): Single<LoginResponse>
}
