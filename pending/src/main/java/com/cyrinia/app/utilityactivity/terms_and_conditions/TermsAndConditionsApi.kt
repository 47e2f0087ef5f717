package com.cyrinia.app.utilityactivity.terms_and_conditions

import io.reactivex.Completable
import io.reactivex.x_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query
import tos.TermsAcceptance
import tos.TosResponse

interface TermsAndConditionsApi {
    @GET("tos")
    fun getTermsOfService(@Query("language") language: String): x_2<TosResponse>

    @PATCH("tos")
    fun updateTermsOfService(@Body requestBody: TermsAcceptance): Completable
}
