/*
 * Keeps the tracking settings in PreferenceManager under fixed string keys. Each getter reads from
 * PreferenceManager on every access instead of caching, and each put writes straight through. The
 * getter and put for a setting must use the same key.
 */
package com.cyrinia.app.main.settings

import app.preferences.PreferenceManager
import javax.inject.Inject

class TrackingSettingsRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager
) : TrackingSettingsRepository {

    /**
     * Tracking stays off until it is allowed, because the default when nothing is stored is false.
     */
    override val allowTracking: Boolean
        get() = preferenceManager.getBoolean("allow_tracking", false)

    override fun putAllowTracking(allow: Boolean) {
        preferenceManager.putBoolean("allow_tracking", allow)
    }

    /**
     * Returns 1 when nothing is stored. The units are not defined here.
     */
    override val logFrequency: Int
        get() = preferenceManager.getInt("log_frequency", 1)

    override fun putLogFrequency(frequency: Int) {
        preferenceManager.putInt("log_frequency", frequency)
    }

    /**
     * Returns 50 when nothing is stored, for example on a fresh install.
     */
    override val sendFrequency: Int
        get() = preferenceManager.getInt("send_frequency", 50)

    override fun putSendFrequency(frequency: Int) {
        preferenceManager.putInt("send_frequency", frequency)
    }

}
