package app.battery

import android.content.Intent

/**
 * A phone setting that can stop the app in the background; its features give the settings screen to open.
 */
interface BatteryOptimizations {
    fun createSettingsIntent(forChecking: Boolean): Intent?
}
