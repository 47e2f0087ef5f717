/*
 * Declares the Retrofit endpoints for fetching routes. One posts a whole request body to the
 * forwarder path. The other sends a GET with fixed options plus start, end, locale, exclusions,
 * alternatives and bearing.
 */
package com.cyrinia.app.main.mapbox.remote

import app.navigation.model.Routes
import app.navigation.model.RoutesResponse
import navigation.RoutesRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DirectionApi {

    @POST("map/forwarder")
    suspend fun getDirection(
        @Body routesRequest: RoutesRequest
    ): RoutesResponse

    /**
     * Fixed options such as polyline6 geometries are built into the path string. Retrofit leaves a
     * null bearing out of the query.
     */
    @GET("plan?continue_straight=true&voice_instructions=true&banner_instructions=true&mapboxoutput=true&mapbox=true&segments=false&voice_units=metric&geometries=polyline6")
    suspend fun getDirectionTest(
        @Query("fromPlace") fromPlace: String,
        @Query("toPlace") toPlace: String,
        @Query("locale") locale: String,
        @Query("exclude") exclude: String,
        @Query("alternatives") alternatives: Boolean? = true,
        @Query("bearings") bearings: Float? = null,
    ): Routes

}
