/*
 * Retrofit interface for user settings: a GET that returns the settings, and a PATCH that returns
 * the updated settings body.
 */
package com.cyrinia.app.utils.network.settings

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import user.payload.UserSettingsBody
import user.payload.UserSettingsResponse

interface UserSettingsApi{
    @GET("user/settings")
    fun getSettings(): Single<UserSettingsResponse>

    @PATCH("user/settings")
    fun updateSettings(@Body body: Any): Single<UserSettingsBody>
}
