/*
 * Keeps a device whitelist in preferences as an ArrayList of nullable strings under one key. A
 * null entry is a free slot, and a non-null entry is a device as JSON or a bare MAC address.
 * Adding needs a free slot, so an update removes the device, reserves a slot and re-adds it at the
 * same position. The class also tracks a connected-to-pro flag and timestamp that gate
 * navigationChecksPassed. Each call rereads and rewrites the full list.
 */
package com.cyrinia.app.utils.device

import android.app.AlarmManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import app.device2.WhitelistedDevice
import com.cyrinia.app.models.device.DeviceType
import app.preferences.PreferenceManager
import javax.inject.Inject

class DeviceWhitelistRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager,
    private val gson: Gson
) : WhitelistRepository {

    /*************************** Public ***************************/

    override fun navigationChecksPassed(currentTime: Long): Boolean {
        // The bypass flag overrides every other check, including the pro connection flag.
        val isNavigationCheckBypassed = preferenceManager.getFlag(key = "bypass_navigation_checks")
        if (isNavigationCheckBypassed) return true

        // With the flag set and a stored timestamp of -1, the current time is saved and used, so
        // that first check passes.
        val lastConnectedToProTimestamp = if (isFirstProConnection())
            currentTime.also { preferenceManager.putLong(key = "connected_to_pro_timestamp", value = it) }
        else preferenceManager.getLong(key = "connected_to_pro_timestamp")
        // INTERVAL_MONTH is 30 days, which is 2,592,000,000 ms. A stored 1,000 with a current time
        // of 2,592,001,000 gives a gap equal to it and still passes, while one ms later fails.
        val isNotConnectedInMonth = currentTime - lastConnectedToProTimestamp > INTERVAL_MONTH
        // This passes only when the pro flag is set and the gap is within the interval.
        return !(isNotConnectedInMonth || !hasConnectedToPro())
    }

    override fun markConnectedToPro() {
        preferenceManager.putLong(key = "connected_to_pro_timestamp", value = System.currentTimeMillis())
    }

    override fun setConnectedToPro(connected: Boolean) {
        preferenceManager.putBoolean(key = "connected_to_pro", value = connected)
    }

    override fun hasConnectedToPro(): Boolean = preferenceManager.getFlag(key = "connected_to_pro")

    override fun updateDeviceName(macAddress: String, name: String) {
        findWhitelistedDevice(macAddress)?.let {
            // Only the exact name CYRINIA_2_NAME selects the second type. Any other name, including
            // an empty one, selects CYRINIA_CODRIVER.
            val deviceType = if ((name.isNotEmpty() && name == CYRINIA_2_NAME)) {
                DeviceType.CYRINIA_CODRIVER_2
            } else {
                DeviceType.CYRINIA_CODRIVER
            }.let { type -> it.copy(type = type) }
            updateWhitelistedDevice(device = deviceType)
        }
        // The name is saved even when no whitelisted device matches the MAC.
        preferenceManager.putString(key = "last_connected_name_key", value = name)
    }

    /**
     * mapNotNull drops the null slot entries, so the result holds devices only.
     */
    override fun getWhitelistedDevices(): List<WhitelistedDevice> = getWhitelistEntries().mapNotNull { jsonString ->
        jsonString?.let {
            try {
                JsonParser.parseString(it)
                val device: WhitelistedDevice = gson.fromJson(it, WhitelistedDevice::class.java)
                device
            } catch (e: Exception) {
                // Entries that are not valid JSON are stored as a bare MAC address
                WhitelistedDevice(
                    macAddress = it,
                    type = DeviceType.CYRINIA_CODRIVER
                )
            }
        }
    }

    override fun addDeviceToWhitelist(device: WhitelistedDevice, index: Int?) {
        val devices = getWhitelistEntries().toMutableList()
        // A MAC that is already present, or a list with no null slot, is ignored without any
        // error.
        if (!isWhitelisted(macAddress = device.macAddress) && hasEmptySlot()) {
            val newEntry = gson.toJson(device)
            if (index != null) {
                // The index counts positions in the raw entry list, free slots included. An index
                // past its size throws.
                devices.add(index, newEntry)
            } else {
                devices.add(newEntry)
            }
            // Every null is stripped here, so one add uses up all free slots, not just one.
            devices.removeAll { it == null }
            preferenceManager.putSerializable(key = "whitelisted_devices", value = ArrayList(devices))
        }
    }

    override fun updateWhitelistedDevice(device: WhitelistedDevice) {
        if (isWhitelisted(macAddress = device.macAddress)) {
            // The isWhitelisted check above guarantees a match, so the index is never -1.
            val index = getWhitelistedDevices().indexOfFirst { it.macAddress == device.macAddress }
            // Removing first lets the isWhitelisted check in add pass, and reserving lets
            // hasEmptySlot pass. Updating B in A, B, C gives index 1, then A, C, then A, C, null,
            // then A, B', C.
            removeDeviceFromWhitelist(macAddress = device.macAddress) {
                reserveWhitelistSlot()
                addDeviceToWhitelist(device = device, index = index)
            }
        }
    }

    override fun removeDeviceFromWhitelist(macAddress: String, callback: (() -> Unit)?) {
        if (isWhitelisted(macAddress = macAddress)) {
            // Rebuilding from parsed devices drops free slots and rewrites bare MAC entries as
            // JSON.
            val devices = getWhitelistedDevices().toMutableList()
            devices.removeAll { it.macAddress == macAddress }
            preferenceManager.putSerializable(
                key = "whitelisted_devices",
                value = ArrayList(devices.map(gson::toJson))
            )
            // The callback runs only after the write, and only when the MAC was present.
            callback?.invoke()
        }
    }

    override fun isWhitelisted(macAddress: String): Boolean =
        getWhitelistedDevices().any { it.macAddress == macAddress }

    override fun getLastConnectedName(): String = preferenceManager.getString(
        key = "last_connected_name_key"
    ) ?: DEFAULT_DEVICE_NAME

    override fun hasEmptySlot(): Boolean = getWhitelistEntries().any { it == null }

    // A null entry marks a free whitelist slot
    override fun reserveWhitelistSlot() {
        val devices = getWhitelistEntries().toMutableList()
        // The slot is appended at the end, so the positions of existing devices stay the same.
        devices.add(null)
        preferenceManager.putSerializable(key = "whitelisted_devices", value = ArrayList(devices))
    }

    override fun findWhitelistedDevice(macAddress: String) =
        getWhitelistedDevices().firstOrNull { it.macAddress == macAddress }

    override fun removeAllNullValues() {
        val devices = getWhitelistEntries().toMutableList()
        devices.removeAll { it == null }
        preferenceManager.putSerializable(key = "whitelisted_devices", value = ArrayList(devices))
    }

    /**
     * This is true only when the flag is set but the stored timestamp is -1.
     */
    private fun isFirstProConnection() =
        hasConnectedToPro() && preferenceManager.getLong("connected_to_pro_timestamp") == -1L

    /**
     * With nothing stored this returns a single null, so a fresh store has one free slot and the
     * first add succeeds.
     */
    fun getWhitelistEntries(): List<String?> {
        return preferenceManager.getSerializable<ArrayList<String?>>(
            key = "whitelisted_devices",
            clazz = ArrayList::class.java
        )?.toList() ?: listOf(null)
    }

    /*************************** Companion ***************************/

    companion object {
        private const val DEFAULT_DEVICE_NAME = ""
        private const val INTERVAL_MONTH = AlarmManager.INTERVAL_DAY * 30
        private const val CYRINIA_2_NAME = "CYRINIA2"
    }
}
