/*
 * Describes a whitelisted device by optional name, MAC address and type, and maps the type to a
 * display name and a drawable resource id. Both lookups branch only on whether the type is
 * CYRINIA_CODRIVER_2.
 */
package app.device2

import android.content.Context
import com.cyrinia.app.AppResourceIds
import com.cyrinia.app.DrawableIds
import com.cyrinia.app.models.device.DeviceType

/**
 * type defaults to CYRINIA_CODRIVER when omitted, but callers may still pass null, which both
 * lookups treat like any other non-CYRINIA_CODRIVER_2 type.
 */
data class WhitelistedDevice(
    val name: String? = null,
    val macAddress: String,
    val type: DeviceType? = DeviceType.CYRINIA_CODRIVER,
) {
    /**
     * Any type other than CYRINIA_CODRIVER_2, including null, gets the CoDriver name.
     */
    fun getDefaultName(context: Context): String =
        when (type) {
            DeviceType.CYRINIA_CODRIVER_2 -> context.getString(AppResourceIds.devicesCoDriver2)
            else -> context.getString(AppResourceIds.devicesCoDriver)
        }

    /**
     * isConnected and lowRes only matter for CYRINIA_CODRIVER_2; every other type, including null,
     * gets deviceCoDriver.
     */
    fun getDeviceImage(isConnected: Boolean = false, lowRes: Boolean = false): Int {
        return when (type) {
            DeviceType.CYRINIA_CODRIVER_2 -> {
                // Connection state picks the image first, then lowRes picks the resolution; e.g.
                // isConnected=true, lowRes=false gives deviceCoDriver2Connected.
                when {
                    isConnected -> {
                        if (lowRes) {
                            DrawableIds.deviceCoDriver2ConnectedLowRes
                        } else {
                            DrawableIds.deviceCoDriver2Connected
                        }
                    }

                    else -> {
                        if (lowRes) {
                            DrawableIds.deviceCoDriver2LowRes
                        } else {
                            DrawableIds.deviceCoDriver2
                        }
                    }
                }
            }

            else -> DrawableIds.deviceCoDriver
        }
    }
}
