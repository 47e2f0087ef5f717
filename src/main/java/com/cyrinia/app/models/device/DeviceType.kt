/*
 * Lists the two device models, each mapped to a fixed lowercase name string.
 */
package com.cyrinia.app.models.device

enum class DeviceType {
    CYRINIA_CODRIVER,
    CYRINIA_CODRIVER_2;

    fun getName(): String =
        when (this) {
            CYRINIA_CODRIVER -> "codriver1"
            CYRINIA_CODRIVER_2 -> "codriver2"
        }
}
