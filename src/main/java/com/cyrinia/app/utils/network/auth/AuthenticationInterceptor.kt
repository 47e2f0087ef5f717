package com.cyrinia.app.utils.network.auth

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the session token with each call. When the backend refuses a call that carried one
 * (HTTP 401), the session has ended: the app's log-out event is registered.
 */
class AuthenticationInterceptor(
    private val tokenStore: AuthSessionStore,
    private val sessionStateTracker: WarningEventProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenStore.authToken
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        }
        val response = chain.proceed(request)
        if (response.code == 401 && !token.isNullOrEmpty()) {
            sessionStateTracker.register(WarningEvent.Reload())
        }
        return response
    }
}
