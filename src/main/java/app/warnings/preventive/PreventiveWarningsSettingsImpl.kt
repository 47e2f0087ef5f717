/*
 * Stores preventive warning settings through PreferenceManager, mapping each setting to one fixed
 * key in the companion object. Reads return false or zero for any setting never written, and every
 * write goes straight to the manager, with no caching here.
 */
package app.warnings.preventive

import app.preferences.PreferenceManager
import javax.inject.Inject

class PreventiveWarningsSettingsImpl @Inject constructor(
    private val preferenceManager: PreferenceManager,
) : PreventiveWarningsSettings {

    override fun arePreventiveWarningsEnabled(): Boolean {
        // Warnings stay disabled until setPreventiveWarningsEnabled(true) has been called.
        return preferenceManager.getBoolean(PREVENTIVE_WARNINGS_ENABLED, false)
    }

    /**
     * Reads 0f until a value has been written.
     */
    override var preventiveWarningsExceedValue: Float
        get() = preferenceManager.getFloat(PREVENTIVE_WARNINGS_DISTANCE_VALUE, 0f)
        set(value) {
            preferenceManager.putFloat(PREVENTIVE_WARNINGS_DISTANCE_VALUE, value)
        }

    /**
     * Defaults to 0 when no type has been stored.
     */
    override var preventiveWarningsExceedType: Int
        get() = preferenceManager.getInt(PREVENTIVE_WARNINGS_EXCEED_TYPE, 0)
        set(type) {
            preferenceManager.putInt(PREVENTIVE_WARNINGS_EXCEED_TYPE, type)
        }

    /**
     * Device and phone notification flags use separate keys, so each can be enabled independently.
     */
    override var isPreventiveWarningsDeviceNotificationEnabled: Boolean
        get() = preferenceManager.getBoolean(
            PREVENTIVE_WARNINGS_DEVICE_NOTIFICATION,
            false,
        )
        set(type) {
            preferenceManager.putBoolean(PREVENTIVE_WARNINGS_DEVICE_NOTIFICATION, type)
        }

    override var isPreventiveWarningsPhoneNotificationEnabled: Boolean
        get() = preferenceManager.getBoolean(
            PREVENTIVE_WARNINGS_PHONE_NOTIFICATION,
            false,
        )
        set(type) {
            preferenceManager.putBoolean(PREVENTIVE_WARNINGS_PHONE_NOTIFICATION, type)
        }

    override fun setPreventiveWarningsEnabled(value: Boolean) {
        preferenceManager.putBoolean(PREVENTIVE_WARNINGS_ENABLED, value)
    }

    /**
     * Renaming any of these keys leaves earlier stored values unreadable under the new name.
     */
    companion object {
        private const val PREVENTIVE_WARNINGS_ENABLED = "preventive_warnings_enabled"
        private const val PREVENTIVE_WARNINGS_DISTANCE_VALUE = "preventive_warnings_distance_value"
        private const val PREVENTIVE_WARNINGS_EXCEED_TYPE = "preventive_warnings_exceed_type"
        private const val PREVENTIVE_WARNINGS_DEVICE_NOTIFICATION = "preventive_warnings_device_notification"
        private const val PREVENTIVE_WARNINGS_PHONE_NOTIFICATION = "preventive_warnings_phone_notification"
    }
}
