/*
 * Contract for keeping the last seen hardware and firmware version strings.
 */
package com.cyrinia.app.service.warnings

interface VersionStore {

    fun setLastHardwareVersion(version: String)
    fun getLastHardwareVersion(): String?

    fun setLastFirmwareVersion(version: String)
    fun getLastFirmwareVersion(): String?
}
