package com.cyrinia.app.utils.bluetooth.cyrinia

interface CyriniaConnectionListener {

    fun onConnected(connection: CyriniaConnection)

    fun onDisconnected(connection: CyriniaConnection)

    fun onConnectionError(connection: CyriniaConnection, status: Int)

    fun onSoundLevelChange(connection: CyriniaConnection, level: Int)

    /**
     * charging defaults to false when a caller gives only the level.
     */
    fun onBatteryLevelChange(connection: CyriniaConnection, level: Int, charging: Boolean = false)
}
