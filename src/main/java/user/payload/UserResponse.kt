/*
 * Response envelope wrapping a message, an error string and the user's profile fields.
 */
package user.payload

class UserResponse(val message: String, val data: Data, val error: String){
    data class Data(
        val firstName: String,
        val lastName: String,
        val UserName: String,
        val score: String,
        val email: String,
        val emailVerified: Boolean,
        val pronouns: Int
    )
}
