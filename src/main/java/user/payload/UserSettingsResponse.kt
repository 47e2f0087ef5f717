/*
 * Response envelope carrying a message, an error string and a settings body.
 */
package user.payload

data class UserSettingsResponse(
    val message: String,
    val data: UserSettingsBody,
    val error: String
)
