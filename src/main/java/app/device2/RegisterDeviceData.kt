/*
 * Holds a device's registration details; platform defaults to "android" when not given.
 */
package app.device2

data class RegisterDeviceData(
    private val macAddress: String,
    private val bluetoothUdid: String,
    private val deviceType: String,
    private val platform: String = "android",
    private val firmwareVersion: String,
)
