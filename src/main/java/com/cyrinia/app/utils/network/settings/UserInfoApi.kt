/*
 * Retrofit interface for the user info endpoint, which reads the user as a Single and patches it
 * with a body that returns no content.
 */
package com.cyrinia.app.utils.network.settings

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import user.payload.UserInfoDataPatch
import user.payload.UserResponse

interface UserInfoApi{
    @GET("user/info")
    fun getInfo(): Single<UserResponse>

    @PATCH("user/info")
    fun updateInfo(@Body patchData: UserInfoDataPatch): Completable
}
