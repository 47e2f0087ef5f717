/*
 * Reads and writes speed camera alert settings in preferences under keys starting with
 * "speed_control", and both booleans default to true when unset. It implements the same contract
 * as RoadHazardNotificationRepository and uses the same "map_mode" key, so map mode is a single
 * setting for both.
 */
package com.cyrinia.app.main.warning

import app.preferences.PreferenceManager
import javax.inject.Inject

class SpeedCameraNotificationRepository @Inject constructor(
    private val preferenceManager: PreferenceManager
) : WarnEventNotificationRepository {

    override fun areMapAlertsEnabled(): Boolean {
        return preferenceManager.getBoolean(
            "speed_control_map_alert", true
        )
    }

    override fun areNotificationsEnabled(): Boolean {
        return preferenceManager.getBoolean(
            "speed_control_notifications", true
        )
    }

    override fun getMapSettingsMode(): String {
        // Falls back to "auto" if getStringOrDefault returns null, which keeps the return type
        // non-null.
        return preferenceManager.getStringOrDefault(
            "map_mode",
            "auto"
        ) ?: "auto"
    }

    override fun putAreMapAlertsEnabled(toSave: Boolean) {
        preferenceManager.putBoolean(
            "speed_control_map_alert",
            toSave
        )
    }

    override fun putAreNotificationsEnabled(toSave: Boolean) {
        preferenceManager.putBoolean(
            "speed_control_notifications",
            toSave
        )
    }

    override fun putMapSettingsMode(mode: String) {
        preferenceManager.putString(
            "map_mode",
            mode
        )
    }
}
