/*
 * Gives read access to the device connection, name and integer state, plus a device-type check.
 */
package com.cyrinia.app.app.initializers

import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection

interface CyriniaDeviceStateProvider {

    fun isDeviceType(deviceTypeName: String): Boolean

    val connection: CyriniaConnection

    val deviceName: String

    val state: Int
}
