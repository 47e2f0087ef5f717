/*
 * Holds blacklisted addresses in an in-memory list; lookups match exact strings, and repeated
 * additions are stored again.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia

import javax.inject.Inject

class InMemoryDeviceBlacklistCache @Inject constructor() : DeviceBlacklistCache {

    private val addresses = mutableListOf<String>()

    override fun isBlacklisted(address: String): Boolean {
        return addresses.contains(address)
    }

    override fun blacklist(address: String) {
        addresses += address
    }
}
