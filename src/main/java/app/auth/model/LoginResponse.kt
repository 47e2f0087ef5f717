/*
 * Wraps LoginData in the message, data and error shape the other responses share.
 */
package app.auth.model

data class LoginResponse(
    val message: String,
    val data: LoginData,
    val error: String
)
