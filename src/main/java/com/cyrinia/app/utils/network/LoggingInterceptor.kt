package com.cyrinia.app.utils.network

import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import registration.UserDataStore
import timber.log.Timber

/**
 * Logs each call and its result; the body of a failed call is kept in the user data store.
 */
class LoggingInterceptor(
    private val identityRepository: UserDataStore,
    private val gson: Gson,
    private val eventProvider: WarningEventProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Timber.d("qqq --> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        Timber.d("qqq <-- ${response.code} ${request.method} ${request.url}")
        if (!response.isSuccessful) {
            identityRepository.saveKeyError(response.peekBody(MAX_ERROR_BODY).string())
        }
        return response
    }

    private companion object {
        const val MAX_ERROR_BODY = 64L * 1024
    }
}
