/*
 * Holds message, a plain string data payload, and error text.
 */
package app.auth.model

data class EmailConfirmResponse(
    val message: String,
    val data: String,
    val error: String
)
