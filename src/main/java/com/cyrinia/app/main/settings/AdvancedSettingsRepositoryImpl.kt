/*
 * Persists the advance settings as booleans through the injected PreferenceManager, with one key
 * per setting held in the companion. Getters supply their own default when a key was never
 * written: true for connection optimization, green blink and map display. The
 * connection-successful getter is the exception: it returns a constant while its setter still
 * writes a key.
 */
package com.cyrinia.app.main.settings

import app.preferences.PreferenceManager
import javax.inject.Inject

class AdvancedSettingsRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager
) : AdvanceSettingsRepository {

    /**
     * Defaults to true, so optimization stays on until a false is stored.
     */
    override fun getConnectionOptimizationState(): Boolean {
        return preferenceManager.getBoolean(CONNECTION_OPTIMIZATION_KEY, true)
    }

    override fun putConnectionOptimizationState(value: Boolean) {
        preferenceManager.putBoolean(CONNECTION_OPTIMIZATION_KEY, value)
    }

    // The stored value is not read; the notification is always enabled.
    override fun getConnectionSuccessfulNotificationPreference(): Boolean {
        return true
    }

    /**
     * Writes the key even though this class never reads it back.
     */
    override fun putConnectionSuccessfulNotificationPreference(value: Boolean) {
        preferenceManager.putBoolean(PREF_NOTIFICATION_CONNECTION_SUCCESS, value)
    }

    override fun getGreenBlinkStatusPreference(): Boolean {
        return preferenceManager.getBoolean(PREF_NOTIFICATION_GREEN_BLINK, true)
    }

    override fun putGreenBlinkStatusPreference(value: Boolean) {
        preferenceManager.putBoolean(PREF_NOTIFICATION_GREEN_BLINK, value)
    }

    override fun putShowMap(value: Boolean) {
        preferenceManager.putBoolean(PREFS_KEY_SHOULD_SHOW_MAP, value)
    }

    override fun shouldShowMap(): Boolean {
        return preferenceManager.getBoolean(PREFS_KEY_SHOULD_SHOW_MAP, true)
    }

    companion object {
        /**
         * Public, unlike the other keys, so code outside this class can address the same
         * preference entry.
         */
        const val CONNECTION_OPTIMIZATION_KEY = "connection_optimization_key"
        private const val PREF_NOTIFICATION_CONNECTION_SUCCESS = "connection_successful_notification"
        private const val PREF_NOTIFICATION_GREEN_BLINK = "green_blink_status"
        private const val PREFS_KEY_SHOULD_SHOW_MAP = "prefs_key_should_show_map"

    }
}
