/*
 * Wraps an EmailStatus payload with the same message and error strings.
 */
package app.auth.model

data class EmailExistResponse(
    val message: String,
    val data: EmailStatus,
    val error: String
)
