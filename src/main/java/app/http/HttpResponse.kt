/*
 * Carries one HTTP result: status code, typed body, error body text and optional throwable.
 */
package app.http

data class HttpResponse<T : Any>(
    val status: Int,
    val body: T?,
    val errorBody: String?,
    val error: Throwable? = null,
)
