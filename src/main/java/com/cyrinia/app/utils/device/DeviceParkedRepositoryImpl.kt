/*
 * Keeps the parked devices in preferences as an ArrayList of JSON strings under one key. Every
 * operation reads the whole list through getParkedDevices, changes it in memory and writes the
 * full list back, so the last writer wins. Adding keeps one entry per MAC address and puts the
 * newest at the front. A malformed stored entry makes every reading method throw.
 */
package com.cyrinia.app.utils.device

import com.google.gson.Gson
import com.google.gson.JsonParser
import app.device2.ParkedDevice
import app.preferences.PreferenceManager
import javax.inject.Inject

class DeviceParkedRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager,
    private val gson: Gson
) : ParkedDeviceRepository {

    /*************************** Public ***************************/

    override fun resetParkedDevices() {
        // Keeps every entry but writes it back with shouldShowReviewWarnings cleared.
        val parkedDevices = getParkedDevices().mapNotNull { item -> item.copy(shouldShowReviewWarnings = false) }
        preferenceManager.putSerializable(
            key = "parked_devices",
            value = ArrayList(parkedDevices.map { gson.toJson(it) }))
    }

    override fun getLatestParkedDevice(): ParkedDevice? {
        val devices = getParkedDevices()
        // Selection is by the largest timestamp, not by list position. On a tie maxByOrNull keeps
        // the first match, which is nearest the front where addParkedDevice inserts.
        return if (devices.isNotEmpty()) devices.maxByOrNull { it.timestamp } else null
    }

    override fun removeParkedDevice(macAddress: String) {
        val devices = getParkedDevices().toMutableList()
        devices.removeIf { it.macAddress == macAddress }
        preferenceManager.putSerializable(key = "parked_devices", value = ArrayList(devices.map { gson.toJson(it) }))
    }

    override fun addParkedDevice(device: ParkedDevice) {
        val devices = getParkedDevices().toMutableList()
        // Dropping any entry with the same MAC first keeps a single record per device, and the
        // replacement goes to index 0.
        devices.removeIf { it.macAddress == device.macAddress }
        devices.add(0, device)
        preferenceManager.putSerializable(key = "parked_devices", value = ArrayList(devices.map { gson.toJson(it) }))
    }

    fun getParkedDevices(): List<ParkedDevice> {
        return preferenceManager.getSerializable<ArrayList<String?>>(
            key = "parked_devices",
            clazz = ArrayList::class.java
        )?.map {
            // Throws on a malformed stored entry before deserializing it
            JsonParser.parseString(it)
            gson.fromJson(it, ParkedDevice::class.java)
        } ?: emptyList()
    }
}
