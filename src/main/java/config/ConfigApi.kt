package config

import app.models.search.SearchResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Place suggestions for the destination search, nearest the given position first.
 */
interface ConfigApi {
    @GET("suggestions")
    fun getSuggestions(
        @Query("query") query: String,
        @Query("language") language: String,
        @Query("apiKey") apiKey: String,
        @Query("limit") limit: Int,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Single<List<SearchResult>>
}
