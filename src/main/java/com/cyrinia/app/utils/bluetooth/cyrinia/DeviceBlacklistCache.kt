package com.cyrinia.app.utils.bluetooth.cyrinia

/**
 * Repository contains black list of devices.
 */
interface DeviceBlacklistCache {

    /**
     * @param address - device address.
     * @return true if device is in black list, otherwise false.
     */
    fun isBlacklisted(address: String): Boolean

    /**
     * Adds new device to black list.
     * @param address - device address.
     */
    fun blacklist(address: String)
}
