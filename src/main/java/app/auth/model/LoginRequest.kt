/*
 * Pairs a required email string with a required token string.
 */
package app.auth.model

data class LoginRequest(
    val email: String,
    val token: String
)
