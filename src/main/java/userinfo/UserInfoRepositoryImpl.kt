/*
 * Keeps the profile in the PreferenceManager, one key per value. Every property getter and
 * pendingEmail read the store on each access, so there is no in-memory copy to fall out of sync. A
 * missing string reads as "" and a missing pronouns value as 0. hasUser() counts a user as present
 * once email holds a non-empty value.
 */
package userinfo

import app.preferences.PreferenceManager
import javax.inject.Inject

/**
 * Keeps each profile value under its own preference key.
 */
class UserInfoRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager
) : UserInfoRepository {

    override var email: String
        get() = preferenceManager.getString(KEY_EMAIL) ?: ""
        set(value) = preferenceManager.putString(KEY_EMAIL, value)

    override var firstName: String
        get() = preferenceManager.getString(KEY_FIRST_NAME) ?: ""
        set(value) = preferenceManager.putString(KEY_FIRST_NAME, value)

    override var lastName: String
        get() = preferenceManager.getString(KEY_LAST_NAME) ?: ""
        set(value) = preferenceManager.putString(KEY_LAST_NAME, value)

    override var pronouns: Int
        get() = preferenceManager.getInt(KEY_PRONOUNS, 0)
        set(value) = preferenceManager.putInt(KEY_PRONOUNS, value)

    override fun saveEmail(email: String) {
        this.email = email
    }

    /**
     * Uses a key separate from email, so saving a pending address leaves email and hasUser()
     * unchanged until saveEmail is called.
     */
    override fun saveNewEmail(email: String) {
        preferenceManager.putString(KEY_NEW_EMAIL, email)
    }

    override fun pendingEmail(): String = preferenceManager.getString(KEY_NEW_EMAIL) ?: ""

    override fun hasUser(): Boolean = email.isNotEmpty()

    private companion object {
        const val KEY_EMAIL = "user_email"
        const val KEY_NEW_EMAIL = "user_new_email"
        const val KEY_FIRST_NAME = "user_first_name"
        const val KEY_LAST_NAME = "user_last_name"
        const val KEY_PRONOUNS = "user_pronouns"
    }
}
