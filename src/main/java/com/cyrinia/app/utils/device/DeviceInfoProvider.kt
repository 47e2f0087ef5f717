/*
 * Abstracts the OS version and device model lookup for injection.
 */
package com.cyrinia.app.utils.device

interface DeviceInfoProvider {
    fun getOsVersion(): String
    fun getDeviceModelName(): String
}
