/*
 * Reads and writes road hazard alert settings in preferences. Map alerts and notifications each
 * have their own key, and both default to true when unset. The "map_mode" key is also read and
 * written by SpeedCameraNotificationRepository, so a change made here shows up there too.
 */
package com.cyrinia.app.main.warning

import app.preferences.PreferenceManager
import javax.inject.Inject

class RoadHazardNotificationRepository @Inject constructor(
    private val preferenceManager: PreferenceManager
) : WarnEventNotificationRepository {

    override fun areMapAlertsEnabled(): Boolean {
        return preferenceManager.getBoolean(
            "road_hazards_map_alert", true
        )
    }

    override fun areNotificationsEnabled(): Boolean {
        return preferenceManager.getBoolean(
            "road_hazards_notifications", true
        )
    }

    override fun getMapSettingsMode(): String {
        // The elvis fallback turns a null from getStringOrDefault into "auto", so callers always
        // get a non-null string.
        return preferenceManager.getStringOrDefault(
            "map_mode",
            "auto"
        ) ?: "auto"
    }

    override fun putAreMapAlertsEnabled(toSave: Boolean) {
        preferenceManager.putBoolean(
            "road_hazards_map_alert",
            toSave
        )
    }

    override fun putAreNotificationsEnabled(toSave: Boolean) {
        preferenceManager.putBoolean(
            "road_hazards_notifications",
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
