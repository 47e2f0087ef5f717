package com.cyrinia.app.utils.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor which inserted API KEY to each request to be able to access the backend.
 */
class ApiKeyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so this header is added to every request sent
        // through this client.
        val newRequest = chain.request().newBuilder()
            .addHeader("be-mobile-api-key", "API_KEY_PLACEHOLDER")
            .build()
        return chain.proceed(newRequest)
    }
}
