/*
 * Retrofit endpoints for the terms of service: fetching the text for one language as a
 * TosResponse, and recording the user's acceptance with a PATCH.
 */
package com.cyrinia.app.utilityactivity.terms_and_conditions

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query
import tos.TermsAcceptance
import tos.TosResponse

interface TermsAndConditionsApi {
    @GET("tos")
    fun getTermsOfService(@Query("language") language: String): Single<TosResponse>

    @PATCH("tos")
    fun updateTermsOfService(@Body requestBody: TermsAcceptance): Completable
}
