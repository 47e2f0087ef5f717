/*
 * A plain class, not a data class: names and pronouns may be null; Credentials nests only the
 * email.
 */
package app.auth.model

class RegisterRequest(
    val authType: String,
    val credentials: Credentials,
    val firstName: String?,
    val lastName: String?,
    val pronouns: Int?,
    val locale: String,
) {
    class Credentials(
        val email: String
    )
}
