/*
 * Backs the navigation settings with PreferenceManager booleans, with one public key per setting
 * in the companion. Each getter passes its own default for a key that was never written: false for
 * the three route avoidances, navigation state and Android Auto activity, and true for voice
 * assistance. The state flags use set-prefixed writers and the preferences use put-prefixed ones,
 * but all of them go through putBoolean in the same way.
 */
package com.cyrinia.app.main.settings

import app.preferences.PreferenceManager
import javax.inject.Inject

class NavigationSettingsRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager
) : NavigationSettingsRepository {


    override fun isAvoidFreewaysEnabled(): Boolean {
        return preferenceManager.getBoolean(PREFS_KEY_AVOID_FREEWAYS_ENABLED, false)
    }

    override fun putAvoidFreewaysEnabled(value: Boolean) {
        preferenceManager.putBoolean(
            PREFS_KEY_AVOID_FREEWAYS_ENABLED,
            value
        )
    }

    override fun isAvoidTollsEnabled(): Boolean {
        return preferenceManager.getBoolean(PREFS_KEY_AVOID_TOLLS_ENABLED, false)
    }

    override fun putAvoidTollsEnabled(value: Boolean) {
        preferenceManager.putBoolean(PREFS_KEY_AVOID_TOLLS_ENABLED, value)
    }

    override fun isAvoidFerriesEnabled(): Boolean {
        return preferenceManager.getBoolean(PREFS_KEY_AVOID_FERRIES_ENABLED, false)
    }

    override fun putAvoidFerriesEnabled(value: Boolean) {
        preferenceManager.putBoolean(PREFS_KEY_AVOID_FERRIES_ENABLED, value)
    }

    /**
     * Returns the last value passed to setAndroidAutoActive, or false if none was stored; the
     * value comes from preferences, not from a live check.
     */
    override fun getAndroidAutoActive(): Boolean {
        return preferenceManager.getBoolean(PREFS_KEY_ANDROID_AUTO_ACTIVE, false)
    }

    override fun setAndroidAutoActive(value: Boolean) {
        preferenceManager.putBoolean(PREFS_KEY_ANDROID_AUTO_ACTIVE, value)
    }

    /**
     * The only getter here that defaults to true, so voice assistance stays on until a false is
     * stored.
     */
    override fun isVoiceAssistanceEnabled(): Boolean {
        return preferenceManager.getBoolean(PREFS_KEY_VOICE_ASSISTANT_ENABLED, true)
    }

    override fun putIsVoiceAssistanceEnabled(value: Boolean) {
        preferenceManager.putBoolean(
            PREFS_KEY_VOICE_ASSISTANT_ENABLED,
            value
        )
    }

    /**
     * Follows the same stored-flag pattern as the Android Auto pair: it returns the last
     * setNavigationState value, or false.
     */
    override fun getNavigationState(): Boolean {
        return preferenceManager.getBoolean(PREFS_KEY_NAVIGATION_STATE, false)
    }

    override fun setNavigationState(value: Boolean) {
        preferenceManager.putBoolean(PREFS_KEY_NAVIGATION_STATE, value)
    }

    companion object {
        const val PREFS_KEY_AVOID_FREEWAYS_ENABLED = "avoid_freeways_enabled"
        const val PREFS_KEY_AVOID_TOLLS_ENABLED = "avoid_tolls_enabled"
        const val PREFS_KEY_AVOID_FERRIES_ENABLED = "avoid_ferries_enabled"
        const val PREFS_KEY_NAVIGATION_STATE = "prefs_key_navigation_state"
        const val PREFS_KEY_VOICE_ASSISTANT_ENABLED = "voice_assistant_enabled"
        const val PREFS_KEY_ANDROID_AUTO_ACTIVE = "prefs_key_android_auto_active"
    }
}
