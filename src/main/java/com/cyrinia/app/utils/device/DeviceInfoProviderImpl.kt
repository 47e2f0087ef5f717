/*
 * Reports the OS release string and a display name built from the build manufacturer and model
 * fields.
 */
package com.cyrinia.app.utils.device

import android.os.Build
import java.util.Locale
import javax.inject.Inject

class DeviceInfoProviderImpl @Inject constructor() : DeviceInfoProvider {

    override fun getOsVersion(): String = Build.VERSION.RELEASE

    override fun getDeviceModelName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        // The check uses the default locale and the output uses the root locale. Manufacturer
        // "abc" with model "ABC 10" gives "ABC 10", and with model "Z5" it gives "ABC Z5", where
        // the model keeps its case.
        return if (model.lowercase(Locale.getDefault()).contains(manufacturer.lowercase(Locale.getDefault()))) {
            model.uppercase(Locale.ROOT)
        } else {
            "${manufacturer.uppercase(Locale.ROOT)} $model"
        }
    }
}
