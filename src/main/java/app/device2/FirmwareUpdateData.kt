/*
 * Holds a device's MAC address, type and firmware version as private read-only fields.
 */
package app.device2

data class FirmwareUpdateData(
    private val macAddress: String,
    private val deviceType: String,
    private val firmwareVersion: String,
)
