package app.http

import com.rudderstack.rudderjsonadapter.RudderTypeAdapter

/**
 * sendRequest returns nothing, so the outcome reaches the caller only through callback, as an
 * HttpResponse carrying status, body, errorBody or error.
 */
interface HttpService {
    /**
     * Sends an HTTP request with the specified parameters and headers
     * @param headers HTTP headers to include in the request
     * @param parameters URL parameters to append to the request URL
     * @param method HTTP method
     * @param path The API endpoint path
     * @param typeAdapter JSON response type adapter
     * @param isAsync Whether the request should be executed asynchronously
     * @param callback The callback to be called with the response
     */
    fun <T : Any> sendRequest(
        headers: Map<String, String?>,
        parameters: Map<String, String?>,
        method: String,
        path: String,
        typeAdapter: RudderTypeAdapter<T>,
        isAsync: Boolean,
        callback: (response: HttpResponse<T>) -> Unit,
    )
}
