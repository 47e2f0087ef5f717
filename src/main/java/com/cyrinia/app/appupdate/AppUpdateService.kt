/*
 * Retrofit endpoint for the update check: a GET to app/updates with platform, app name and version
 * as query parameters, emitting one AppUpdateResponse or an error.
 */
package com.cyrinia.app.appupdate

import com.cyrinia.app.models.app_update.AppUpdateResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AppUpdateService {

    @GET("app/updates")
    fun getAppUpdate(
            @Query("platform") platform: String,
            @Query("appName") appName: String,
            @Query("version") version: String,
    ): Single<AppUpdateResponse>
}
