package app.response

/**
 * Error response.
 */
data class ErrorResponse(
    val message: String,
    val data: String,
    val error: String,
)
