/*
 * Contract for the device whitelist and its free-slot handling. It also covers the pro connection
 * state that gates navigation and the last connected device name.
 */
package com.cyrinia.app.utils.device

import app.device2.WhitelistedDevice

interface WhitelistRepository {
    /**
     * The time defaults to the wall clock, and passing a time runs the interval check at another
     * moment.
     */
    fun navigationChecksPassed(currentTime: Long = System.currentTimeMillis()): Boolean
    fun getWhitelistedDevices(): List<WhitelistedDevice>
    fun addDeviceToWhitelist(device: WhitelistedDevice, index: Int? = null)
    fun updateWhitelistedDevice(device: WhitelistedDevice)
    fun removeDeviceFromWhitelist(macAddress: String, callback: (() -> Unit)? = null)
    fun isWhitelisted(macAddress: String): Boolean
    fun getLastConnectedName(): String
    fun hasEmptySlot(): Boolean
    fun reserveWhitelistSlot()
    fun findWhitelistedDevice(macAddress: String): WhitelistedDevice?
    fun removeAllNullValues()
    fun markConnectedToPro()
    fun setConnectedToPro(connected: Boolean)
    fun hasConnectedToPro(): Boolean
    fun updateDeviceName(macAddress: String, name: String)
}
