package userinfo

/**
 * The signed-in user's profile as the app keeps it on the phone.
 */
interface UserInfoRepository {
    var email: String
    var firstName: String
    var lastName: String
    var pronouns: Int

    fun saveEmail(email: String)

    /**
     * An address waiting for confirmation of an e-mail change; empty when none waits.
     */
    fun saveNewEmail(email: String)

    fun pendingEmail(): String

    fun hasUser(): Boolean
}
