/*
 * Patch payload for user info, with the platform defaulting to "android".
 */
package user.payload

data class UserInfoDataPatch(
    val pronouns: Int?,
    val firstName: String?,
    val lastName: String?,
    val platform: String = "android",

    val language: String,
    val country: String
)
