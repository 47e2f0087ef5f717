/*
 * Contract for one device link: read-only identity, firmware and battery state, plus commands that
 * report completion through callbacks. Lifecycle methods default to no-ops, and a shared
 * placeholder stands for an unavailable device.
 */
package com.cyrinia.app.utils.bluetooth.cyrinia

import app.command.ProCommand

interface CyriniaConnection {

    val isAvailable: Boolean
    val macAddress: String
    val address2: String?
    val deviceName: String
    val firmwareVersion: String
    val serialNumber: String
    val isConnected: Boolean
    val batteryLevel: Int

    /**
     * Default writePayload, writePro and similar methods do nothing and never run their callback, so
     * callers waiting on it get no reply.
     */
    fun writePayload(payload: LightAndSoundPayload, callback: () -> Unit = {}) {
    }

    fun writePro(value: ProCommand, callback: () -> Unit = {}) {
    }

    fun disconnect() {
    }

    fun release() {}
    /**
     * Unlike the methods above, the light, volume and sound level setters have no default body, so
     * every implementation must supply them.
     */
    fun setLightsEnabled(enabled: Boolean, callback: () -> Unit)

    fun setVolume(volume: Int, callback: () -> Unit)
    fun reconnect() {}

    fun applySoundLevelModifier(soundLevelModifier: SoundLevelModifier, callback: () -> Unit)

    /**
     * The default ignores the callback, so no battery status is delivered unless an implementation
     * overrides it.
     */
    fun setHopperListener(callback: (CyriniaConnectionImpl.BatteryStatus) -> Unit) {
    }

    companion object NULL_HOLDER {
        /**
         * Reports an unavailable, disconnected device with empty identity strings; its setters do
         * nothing and never call back.
         */
        val nullConnection: CyriniaConnection = object : CyriniaConnection {
            override val isAvailable: Boolean
                get() = false
            override val macAddress: String = ""
            // address2 mirrors macAddress, so it is an empty string rather than null.
            override val address2: String
                get() = macAddress
            override val deviceName: String = ""
            override val firmwareVersion: String = ""
            override val serialNumber: String
                get() = ""
            override val isConnected: Boolean = false
            override val batteryLevel: Int = -1

            override fun setVolume(volume: Int, callback: () -> Unit) {
            }

            override fun setLightsEnabled(enabled: Boolean, callback: () -> Unit) {
            }

            override fun applySoundLevelModifier(soundLevelModifier: SoundLevelModifier, callback: () -> Unit) {
            }
        }
    }
}
