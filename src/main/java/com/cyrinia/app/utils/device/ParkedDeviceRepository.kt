/*
 * Contract for a stored list of parked devices, removable by MAC address, with a latest-entry
 * lookup.
 */
package com.cyrinia.app.utils.device

import app.device2.ParkedDevice

interface ParkedDeviceRepository {
    fun resetParkedDevices()
    fun getLatestParkedDevice(): ParkedDevice?
    fun removeParkedDevice(macAddress: String)
    fun addParkedDevice(device: ParkedDevice)
}
