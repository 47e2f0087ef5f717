/*
 * Backs each SettingsStore switch with a boolean preference under its own key. Getters read in one
 * of two ways: some use getBoolean with an explicit false default, and others use getFlag with no
 * default given here. Every setter goes through putBoolean, so a property's getter and setter must
 * share one key string.
 */
package app.feature

import app.preferences.PreferenceManager
import javax.inject.Inject

class SettingsStoreImpl @Inject constructor(private val preferences: PreferenceManager) : SettingsStore {

    /**
     * Write-only, because nothing in this class reads preventive_warning_key back.
     */
    override fun setPreventiveWarningEnabled(value: Boolean) {
        preferences.putBoolean("preventive_warning_key", value)
    }

    /**
     * Read through getFlag rather than getBoolean, so the value for an unset key is decided by
     * PreferenceManager and not by an explicit false.
     */
    override var isBeaconScannerEnabled: Boolean
        get() = preferences.getFlag("beacon_scanner_enabled")
        set(value) = preferences.putBoolean("beacon_scanner_enabled", value)

    /**
     * An unset key reads as false.
     */
    override var isOnboardStateEnabled: Boolean
        get() = preferences.getBoolean("onboard_state_enable_key", false)
        set(value) = preferences.putBoolean("onboard_state_enable_key", value)

    override var isBypassOnboardingVideos: Boolean
        get() = preferences.getFlag("bypass_onboarding_videos")
        set(value) = preferences.putBoolean("bypass_onboarding_videos", value)

    override var isTermsEnabled: Boolean
        get() = preferences.getBoolean("terms_enable_key", false)
        set(value) = preferences.putBoolean("terms_enable_key", value)

    override var isPinsV3Enabled: Boolean
        get() = preferences.getFlag("is_pins_v3_enabled")
        set(value) = preferences.putBoolean("is_pins_v3_enabled", value)

    override var isCategorizationEnabled: Boolean
        get() = preferences.getFlag("categorization_enabled")
        set(value) = preferences.putBoolean("categorization_enabled", value)

    override var isNavigationEnabled: Boolean
        get() = preferences.getBoolean("navigation_enable_key", false)
        set(value) = preferences.putBoolean("navigation_enable_key", value)

    /**
     * This key is separate from firmware_update_enable_key, so turning updates off leaves the loop
     * flag stored as it was.
     */
    override var isFirmwareUpdateLoopEnabled: Boolean
        get() = preferences.getBoolean("firmware_update_loop_enable_key", false)
        set(value) = preferences.putBoolean("firmware_update_loop_enable_key", value)

    override var isFirmwareUpdateEnabled: Boolean
        get() = preferences.getBoolean("firmware_update_enable_key", false)
        set(value) = preferences.putBoolean("firmware_update_enable_key", value)

    /**
     * The key ends in _key like the getBoolean properties, but it is read through getFlag; keep
     * the getter and setter on the same string when renaming it.
     */
    override var isSpokenWarningsEnabled: Boolean
        get() = preferences.getFlag("is_warnings_spoken_enabled_key")
        set(value) = preferences.putBoolean("is_warnings_spoken_enabled_key", value)

    override var isBatteryLowSoundChangedEnabled: Boolean
        get() = preferences.getBoolean("battery_low_sound_changed_enable_key", false)
        set(value) = preferences.putBoolean("battery_low_sound_changed_enable_key", value)

    override var isWarnOnRouteEnabled: Boolean
        get() = preferences.getFlag("warn_on_route_enabled")
        set(value) = preferences.putBoolean("warn_on_route_enabled", value)

    /**
     * The co-driver switch and its advertisement switch use separate keys, so setting one never
     * changes the other.
     */
    override var isCoDriver2Enabled: Boolean
        get() = preferences.getFlag("co_driver_2_enabled")
        set(value) = preferences.putBoolean("co_driver_2_enabled", value)

    override var isCoDriver2AdvertisementEnabled: Boolean
        get() = preferences.getFlag("co_driver_2_advertisement_enabled")
        set(value) = preferences.putBoolean("co_driver_2_advertisement_enabled", value)

    /**
     * No accessor in this class reads back the keys written by these set-only methods.
     */
    override fun setBypassNavigationChecks(value: Boolean) {
        preferences.putBoolean("bypass_navigation_checks", value)
    }

    override fun setSegmentEnabled(value: Boolean) {
        preferences.putBoolean("segment_key", value)
    }

    override fun setBluetoothLoggingEnabled(value: Boolean) {
        preferences.putBoolean("bluetooth_logging_enable_key", value)
    }

    companion object
}
