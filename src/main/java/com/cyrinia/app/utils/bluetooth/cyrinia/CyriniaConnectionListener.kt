/*
 * Receives a connection's readiness, disconnection, button, state and battery events; each call
 * passes the connection, and charging defaults to false.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia

interface CyriniaConnectionListener {

    fun onDeviceReady(connection: CyriniaConnection)

    fun onDisconnected(connection: CyriniaConnection)

    fun onSecondaryButtonStateChanged(connection: CyriniaConnection, state: Int)

    fun onConnectionStateChange(connection: CyriniaConnection, state: Int)

    fun onBatteryLevelChange(connection: CyriniaConnection, level: Int, charging: Boolean = false)
}
