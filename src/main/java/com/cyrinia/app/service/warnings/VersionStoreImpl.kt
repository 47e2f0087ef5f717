/*
 * Persists the last hardware and firmware version strings in PreferenceManager, each under its own
 * fixed key, and reads them back with no caching.
 */
package com.cyrinia.app.service.warnings

import javax.inject.Inject
import app.preferences.PreferenceManager

/**
 * Implementation of [VersionStore] that stores and retrieves values from [PreferenceManager].
 */
class VersionStoreImpl @Inject constructor(
    private val preferenceManager: PreferenceManager
) : VersionStore {
    /**
     * Each setter overwrites the earlier value, so only the latest version is kept.
     */
    override fun setLastHardwareVersion(version: String) =
        preferenceManager.putString(prefKeyHardwareVersion, version)

    override fun getLastHardwareVersion(): String? =
        preferenceManager.getString(prefKeyHardwareVersion)

    override fun setLastFirmwareVersion(version: String) =
        preferenceManager.putString(prefKeyFirmwareVersion, version)

    override fun getLastFirmwareVersion(): String? = preferenceManager.getString(prefKeyFirmwareVersion)

    companion object {
        // Shared prefix, so the keys are last_hardware_version and last_firmware_version; changing
        // either key stops earlier saved values from being read.
        private const val prefPrefix = "last_"

        private const val prefKeyHardwareVersion = "${prefPrefix}hardware_version"

        private const val prefKeyFirmwareVersion = "${prefPrefix}firmware_version"
    }
}
