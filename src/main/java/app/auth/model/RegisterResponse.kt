/*
 * A plain class nesting RegisterData, holding userId and a newUser flag, under message and error.
 */
package app.auth.model

class RegisterResponse(
    val message: String,
    val data: RegisterData,
    val error: String
) {
    class RegisterData(
        val userId: Long,
        val newUser: Boolean
    )
}
