/*
 * Stores the developer flags as booleans through PreferenceManager under private companion keys.
 * Every getter defaults to false, so each flag stays off until something writes true.
 */
package com.cyrinia.app.main.settings

import app.preferences.PreferenceManager
import javax.inject.Inject

class DeveloperSettingsRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager
) : DeveloperSettingsRepository {

    override fun putBypassEnabled(value: Boolean) {
        preferenceManager.putBoolean(BYPASS_KEY, value)
    }

    override fun bypassEnabled(): Boolean {
        return preferenceManager.getBoolean(BYPASS_KEY, false)
    }

    /**
     * This class has no setter for the goof key, so it reads whatever another writer stored there,
     * or false if nothing was stored.
     */
    override fun isGoofEnabled(): Boolean {
        return preferenceManager.getBoolean(GOOF_KEY, false)
    }

    override fun putMapAlwaysEnabled(value: Boolean) {
        preferenceManager.putBoolean(SUDO_MAP_ENBALED_KEY, value)
    }

    override fun isMapAlwaysEnabled(): Boolean {
        return preferenceManager.getBoolean(SUDO_MAP_ENBALED_KEY, false)
    }

    private companion object {
        const val BYPASS_KEY = "bypass"
        const val SUDO_MAP_ENBALED_KEY = "sudo_map_enabled"
        const val GOOF_KEY = "goof"
    }
}
