/*
 * Pairs a numeric userId with a token string, carried as LoginResponse data.
 */
package app.auth.model

data class LoginData(
    val userId: Long,
    val token: String
)
