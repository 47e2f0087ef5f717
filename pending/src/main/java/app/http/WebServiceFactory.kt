package app.http

import app.json.JsonAdapter
import com.rudderstack.web.internal.WebServiceImpl
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Each create() call without an executor gets a new cached thread pool that spawns threads as
 * needed. Pass one shared ExecutorService to reuse threads across services.
 */
object WebServiceFactory {

    /**
     * Creates a new instance of HttpService
     * @param baseUrl The base URL for all API requests
     * @param jsonAdapter JSON adapter for serialization/deserialization
     * @param defaultTimeout Default timeout for requests
     * @param executor ExecutorService used by the web service
     * @return A new HttpService instance
     */
    fun create(
        baseUrl: String,
        jsonAdapter: JsonAdapter,
        defaultTimeout: Int = 10000,
        executor: ExecutorService = Executors.newCachedThreadPool(),
    ): HttpService = WebServiceImpl(baseUrl, jsonAdapter, defaultTimeout, executor)
}
