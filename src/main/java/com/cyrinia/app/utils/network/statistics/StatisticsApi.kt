/*
 * Retrofit interface that uploads the user's alert and report counts and fetches statistics for a
 * date range given as query strings.
 */
package com.cyrinia.app.utils.network.statistics

import app.userdata.UserAlertsBody
import app.userdata.UserStatisticsResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StatisticsApi {
    @POST("user/statistics")
    fun postStatistics(@Body alerts: UserAlertsBody): Completable

    @GET("user/statistics")
    fun getStatistics(@Query("from") from: String, @Query("to") to: String): Single<UserStatisticsResponse>
}
