/*
 * A SettingsRepository implementation, injected with a PreferenceManager, that declares only an
 * empty companion object.
 */
package app.settings

import app.preferences.PreferenceManager
import javax.inject.Inject

class SettingsRepositoryImpl2 @Inject constructor(
    private val preferenceManager:  PreferenceManager,
)  : SettingsRepository{

    companion object
}
