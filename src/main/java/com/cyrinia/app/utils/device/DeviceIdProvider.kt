/*
 * Abstracts the device identifier source so callers can swap implementations.
 */
package com.cyrinia.app.utils.device

interface DeviceIdProvider {
    fun getDeviceId(): String
}
