/*
 * Pairs a raw firmware resource ID with the version it installs.
 */
package app.firmware

import androidx.annotation.RawRes

data class FirmwareUpdateData(
    @RawRes val firmware: Int,
    val newVersion: String
)
