/*
 * Persists user details and error bodies as strings through the injected preference manager, each
 * method under its own fixed key. Writes pass straight through without checks, so an empty string
 * is stored as given.
 */
package registration

import clock.Clock
import com.google.firebase.database.FirebaseDatabase
import com.cyrinia.app.utils.location.LanguageProvider
import com.cyrinia.app.utils.network.auth.AuthSessionStore
import javax.inject.Inject
import app.preferences.PreferenceManager

class UserDataStore @Inject constructor(
  private val preferenceManager: PreferenceManager,
  private val authenticationRepository: AuthSessionStore,
  private val dateProvider: Clock,
  private val localeProvider: LanguageProvider
) :
  UserInfoWriter {

  /**
   * Both references are resolved from the default Firebase database instance when the store is
   * constructed.
   */
  private val emailsReference = FirebaseDatabase.getInstance().getReference("/emails")
  private val countryReference = FirebaseDatabase.getInstance().getReference("/giftCode/country")

  override fun saveName(name: String) {
    preferenceManager.putString("name", name)
  }

  override fun saveCreatedAt(date: String) {
    preferenceManager.putString(USER_CREATED_AT, date)
  }

  /**
   * Uses a literal key, unlike the forgot-password error, whose key lives in the companion.
   */
  fun saveKeyError(body: String) {
    preferenceManager.putString("key_error", body)
  }

  fun saveForgotPasswordError(body: String) {
    preferenceManager.putString(KEY_FORGOT_PASSWORD_ERROR, body)
  }

  companion object {
    private const val USER_CREATED_AT = "created_at"
    private const val KEY_FORGOT_PASSWORD_ERROR = "key_forgot_password_error"
  }
}
