/*
 * Retrofit endpoints for news: posting a read or seen record, plus two GETs on the same path, one
 * filtered by platform, version, country and language, the other by id.
 */
package com.cyrinia.app.utils.network.news

import app.news.NewsResponse
import app.news.NewsWithIdResponse
import app.news.PostNewsData
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NewsService {

    @POST("news/read")
    fun postNewsRead(@Body requestBody: PostNewsData):Completable

    @GET("news")
    fun getNewsList(
        @Query("platform") platform: String,
        @Query("version") version: String,
        @Query("country") country: String,
        @Query("lang") lang: String
    ): Single<NewsResponse>

    /**
     * Shares the news path with getNewsList; only the id query and the response type differ.
     */
    @GET("news")
    fun getNewsById(@Query("id") id: Int): Single<NewsWithIdResponse>


}
