/*
 * Stores each value in PreferenceManager under its own key. Booleans read as false when unset, and
 * the update result is stored as a serializable enum value.
 */
package com.cyrinia.app.appupdate

import com.cyrinia.app.models.app_update.AppUpdateResponse
import app.preferences.PreferenceManager
import javax.inject.Inject

class AppUpdateRepositoryImpl @Inject constructor(private val preferenceManager: PreferenceManager) :
    AppUpdateRepository {

    override fun setFirmwareUpdateStarted(started: Boolean) =
        preferenceManager.putBoolean(PREF_KEY_FIRMWARE_UPDATE, started)

    override fun isFirmwareUpdateStarted(): Boolean =
        preferenceManager.getBoolean(PREF_KEY_FIRMWARE_UPDATE, false)

    override fun setUpdateResult(result: AppUpdateResponse.Result) =
        preferenceManager.putSerializable(PREF_KEY_UPDATE, result)

    /**
     * When getSerializable yields null, for example before any check has been saved, the result
     * reads as UPDATED, which the presenter turns into closing the screen.
     */
    override fun getUpdateResult(): AppUpdateResponse.Result =
        preferenceManager.getSerializable(PREF_KEY_UPDATE, AppUpdateResponse.Result::class.java)
                ?: AppUpdateResponse.Result.UPDATED

    override fun setOptionalUpdateShown(shown: Boolean) =
        preferenceManager.putBoolean(PREF_KEY_OPTIONAL_UPDATE_SHOWN, shown)


    override fun wasOptionalUpdateShown(): Boolean =
        preferenceManager.getBoolean(PREF_KEY_OPTIONAL_UPDATE_SHOWN, false)

    /**
     * These keys locate already stored values; changing one makes the old value unreachable, and
     * reads fall back to their defaults.
     */
    companion object {
        private const val PREF_KEY_UPDATE = "app_update"
        private const val PREF_KEY_FIRMWARE_UPDATE = "key_firmware_update_started"
        private const val PREF_KEY_OPTIONAL_UPDATE_SHOWN = "optional_update_was_shown"
    }
}
