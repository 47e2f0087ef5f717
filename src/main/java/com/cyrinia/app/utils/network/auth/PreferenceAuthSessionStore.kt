/*
 * Backs the session store with PreferenceManager string entries. Each value is read on every
 * access, so no copy is kept in memory.
 */
package com.cyrinia.app.utils.network.auth

import app.preferences.PreferenceManager
import javax.inject.Inject

class PreferenceAuthSessionStore @Inject constructor(
    private val preferenceManager: PreferenceManager
) : AuthSessionStore {

    override val authToken: String?
        get() = preferenceManager.getString("auth_token")

    override fun setAuthToken(token: String) {
        preferenceManager.putString("auth_token", token)
    }

    override var userId: String?
        get() = preferenceManager.getString("user_id")
        set(value) = preferenceManager.putString("user_id", value)

    /**
     * Only read here; nothing in this class writes settings_token.
     */
    override fun getSettingsToken(): String? {
        return preferenceManager.getString("settings_token")
    }

}
