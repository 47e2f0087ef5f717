package com.cyrinia.app.main.mapbox.utils

/**
 * A generic class that contains data and status about loading the data.
 *
 * @param T corresponding object of the data.
 */
sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null,
    val errorCode: Int? = null
) {
    /**
     * Successful result.
     *
     * @param data corresponding object of the data.
     */
    class Success<T>(data: T) : Resource<T>(data)

    /**
     * Error result.
     *
     * @param T Corresponding object of the data.
     * @param data Corresponding object of the data.
     * @param message Error message.
     * @param errorCode Error code.
     */
    class Error<T>(message: String, data: T? = null, errorCode: Int? = null) :
        Resource<T>(data, message, errorCode)

    /**
     * Loading state to show data is being downloaded.
     *
     * @param T Corresponding object of the data.
     * @param data Corresponding object of the data.
     */
    class Loading<T>(data: T? = null) : Resource<T>(data)

    /**
     * Only Error carries an errorCode; Success and Loading leave it null. 429 matches the HTTP
     * status for too many requests.
     */
    companion object {
        /**
         * Code for too many requests for mapbox api.
         */
        const val CODE_TOO_MANY_REQUESTS = 429

        /**
         * Code for Invalid token for mapbox api.
         */
        const val CODE_TOKEN_INVALID = 498
    }
}
