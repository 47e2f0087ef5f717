package com.cyrinia.app.utils.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor: asks for JSON on every request that goes out on a connection.
 */
class NetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
