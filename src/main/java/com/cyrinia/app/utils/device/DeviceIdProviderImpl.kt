/*
 * Reads the device identifier from the system secure settings ANDROID_ID value, exposed through an
 * injectable provider.
 */
package com.cyrinia.app.utils.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import javax.inject.Inject

class DeviceIdProviderImpl @Inject constructor(private val context: Context) : DeviceIdProvider {
    @SuppressLint("HardwareIds")
    override fun getDeviceId(): String {
        // Nothing is cached, so each call queries the content resolver again.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
