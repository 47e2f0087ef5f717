package com.cyrinia.app.utils.network

import com.cyrinia.app.service.warnings.trackers.NetworkConnectionStateTracker
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a call with [NoNetworkException] before it goes out when the device has no network.
 */
class ConnectivityInterceptor(
    private val networkConnectionStateTracker: NetworkConnectionStateTracker
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkConnectionStateTracker.isConnected()) {
            throw NoNetworkException("No network connection")
        }
        return chain.proceed(chain.request())
    }
}
